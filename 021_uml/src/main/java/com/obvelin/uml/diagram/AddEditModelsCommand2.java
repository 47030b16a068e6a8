/*
 * Batch command that asks its owner to add the models for the stored name with scope 1, passing a
 * collector. Undo reads that collector's stack, so the last model added is undone first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

public class AddEditModelsCommand2 extends AbstractBatchCommand {
	private ClassifierHolder2 owner;

	private String name;

	private AddedModelsCollector addEditModels = new AddedModelsCollector();

	public AddEditModelsCommand2(ClassifierHolder2 owner, String name) {
		super();
		this.owner = owner;
		this.name = name;
		setLabel(Messages.getString(209));
	}

	public void runBatch() {
		owner.addModels(name, addEditModels, ShowScope.get(1));
	}

	public void undo() {
		Stack stack = addEditModels.getAddEditModels();
		while (!stack.empty()) {
			GraphicalEditModel editModel = (GraphicalEditModel)stack.pop();
			editModel.undo();
		}
		stack.removeAllElements();
	}
}
