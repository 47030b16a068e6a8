/*
 * Loads a classifier by name into a diagram as a progress-reporting command that undo can reverse.
 * doWork begins a task of two units and counts loading as the first. Populating the loaded model
 * gets the same collector and monitor. The shared collector gathers saved positions and added edit
 * models, and undo replays both in reverse.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddModelOperation extends ProgressMonitorCommand {

	private String name;

	private AddedModelsCollector editState = new AddedModelsCollector();

	private ClassifierEditPart2 diagram;

	public AddModelOperation(ClassifierEditPart2 diagram, String name) {
		this.diagram = diagram;
		this.name = name;
		setLabel(Messages.getString(213));
	}

	@Override
	public void doWork(IProgressMonitor monitor) {
		monitor.beginTask(Messages.getString(617), 2);
		ClassifierEditModel classifierEditModel = diagram.loadClassifier(name,
				editState, ShowScope.get(1));
		monitor.worked(1);

		// Population runs only when loading returned a model.
		if (classifierEditModel != null)
			classifierEditModel.populate(editState, monitor);
	}

	@Override
	public void undo() {
		// Positions are restored before added models are detached, and each stack is popped so the
		// latest change is undone first.
		Stack stack = editState.getPositions();
		while (!stack.empty()) {
			((PositionHolder) stack.pop()).restore();
		}
		stack.removeAllElements();

		stack = editState.getAddEditModels();
		while (!stack.empty()) {
			((GraphicalEditModel) stack.pop()).removeFromParent();
		}
		stack.removeAllElements();
	}
}
