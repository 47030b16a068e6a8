/*
 * Arranges the classifiers of the editor's edit model under a progress monitor and refreshes the
 * diagram. Each prior position is recorded in history so that undo can put it back.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class ArrangeClassifiersCommand extends ProgressMonitorCommand {

	private ClassBaseEditor execute;
	private AddedModelsCollector history = new AddedModelsCollector();

	public ArrangeClassifiersCommand(ClassBaseEditor execute) {
		this.execute=execute;
		setLabel(Messages.get(212)); //$NON-NLS-1$
	}

	@Override
	public void doWork(IProgressMonitor monitor) {
		ClassifierEditModel classifierEditModel = (ClassifierEditModel)execute.getEditModel();
		classifierEditModel.arrangeClassifiers(history,monitor);
		classifierEditModel.getDiagram().refresh();
	}
	
	@Override
	public void undo() {
		// Restoring in reverse recording order returns every classifier moved by the arrangement
		// to the position it had before doWork ran.
		Stack stack = history.getPositions();
		while(!stack.empty()){
			PositionHolder holder = (PositionHolder)stack.pop();
			holder.restore();
		}
		stack.removeAllElements();
	}
}
