/*
 * Adds the classifier named by the constructor's name argument to a diagram through a
 * ClassifierEditSynchronizer, recording each edit model it adds in a collector; undo then empties
 * that collector and calls updateColors on each recorded model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Stack;

public class AddEditModelsCommand extends GuardedCommand {

	private ClassifierEditSynchronizer diagram;
	private String name;
	/**
	 * doExecute fills this collector and undo drains it, so both methods share this one instance.
	 */
	private  AddedModelsCollector collector = new AddedModelsCollector();

	public AddEditModelsCommand(ClassifierEditSynchronizer controller,String packageName) {
		diagram = controller;
		this.name = packageName;
		setLabel(Messages.getMessage(209));
	}

	@Override
	public void doExecute() {
		diagram.addClassifierByName(name, collector,
				ShowScope.getByValue(1));
	}

	/**
	 * Processes every edit model collected during execution.
	 */
	@Override
	public void undo() {
		Stack stack = collector.getAddEditModels();
		while (!stack.empty()) {
			GraphicalEditModel toColor = (GraphicalEditModel)stack.pop();
			toColor.updateColors();
		}
		stack.removeAllElements();
	}
}
