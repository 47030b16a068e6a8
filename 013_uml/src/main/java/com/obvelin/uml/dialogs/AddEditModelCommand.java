/*
 * Wraps adding a classifier by name to a diagram as an undoable command. Execute asks the diagram
 * to add it and records each edit model it creates in a collector. Undo pops those models and
 * detaches each one from its parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

class AddEditModelCommand extends CommandBase {

	private AddedModelsCollector editState = new AddedModelsCollector();

	private ClassifierEditPart2 diagram;

	private String name;

	public AddEditModelCommand(ClassifierEditPart2 parent, String name) {
		diagram = parent;
		this.name = name;
		setLabel(Messages.getString(209));
	}

	@Override
	public void execute() {
		diagram.addClassifier(name, editState,
				ShowScope.get(1));
	}

	@Override
	public void undo() {
		Stack stack = editState.getAddEditModels();
		while (!stack.isEmpty()) {
			// Models come off the stack in reverse order, so the newest addition is detached
			// first.
			GraphicalEditModel model = (GraphicalEditModel) stack.pop();
			model.removeFromParent();
		}
		stack.removeAllElements();
	}
}
