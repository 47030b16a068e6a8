/*
 * Opens a named classifier on a class editor, applies positions and updates the view. Undo first
 * restores every recorded position, then removes the edit models that opening the classifier
 * added.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class ShowClassifierCommand extends CommandBase {

	private ClassBaseEditor editor;

	private String name;

	private AddedModelsCollector history = new AddedModelsCollector();

	public ShowClassifierCommand(ClassBaseEditor editor, String name) {
		super(Messages.get(213)); //$NON-NLS-1$
		this.editor = editor;
		this.name = name;
	}

	@Override
	public void execute() {
		ClassifierEditModel sem = editor.openClassifier(name, history);
		// No progress monitor is passed; the cast fixes the static type of the null argument.
		sem.applyPositions(history,(IProgressMonitor)null);
		sem.updateView();
	}

	@Override
	public void undo() {
		// Both stacks pop last-in first-out, so each is unwound in the reverse of its recording
		// order.
		Stack stack = history.getPositions();
		while (!stack.empty()) {
			PositionHolder holder = (PositionHolder) stack.pop();
			holder.restore();
		}
		stack.removeAllElements();
		stack = history.getAddEditModels();
		while (!stack.empty()) {
			GraphicalEditModel m = (GraphicalEditModel) stack.pop();
			m.removeFromDiagram();
		}
		stack.removeAllElements();
	}
}
