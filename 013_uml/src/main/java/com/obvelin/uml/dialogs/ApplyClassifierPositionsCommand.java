/*
 * Applies stored classifier positions to the editor's edit model as an undoable progress-dialog
 * command, then refreshes its diagram. Undo restores the position holders that were recorded while
 * applying.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class ApplyClassifierPositionsCommand extends ProgressDialogCommand {

	private ClassBaseEditor editor;
	private AddedModelsCollector history = new AddedModelsCollector();

	public ApplyClassifierPositionsCommand(ClassBaseEditor editor) {
		this.editor = editor;
		setLabel(Messages.get(340)); //$NON-NLS-1$
	}

	@Override
	public void executeWithProgress(IProgressMonitor monitor) {
		ClassifierEditModel m = (ClassifierEditModel)editor.getEditModel();
		m.applyPositions(history,monitor);
		m.getDiagram().refresh();
	}

	@Override
	public void undo() {
		// Holders come off the stack last-in first-out, so the earliest recorded position is
		// restored last and wins if one element was recorded twice.
		Stack stack = history.getPositions();
		while(!stack.empty()){
			PositionHolder holder = (PositionHolder)stack.pop();
			holder.restore();
		}
		stack.removeAllElements();
	}
}
