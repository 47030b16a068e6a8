/*
 * Replaces a state item's action name and restores it on undo, keeping the old name in
 * description.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

public class StateItemCommand extends AbstractGraphicalCommand{
	/**
	 * All users share this one instance and its fields.
	 */
	public static final AbstractGraphicalCommand INSTANCE = new StateItemCommand();

	public void execute() {
		StateItemEditModel component = (StateItemEditModel)model;
		description = component.getActionName();
		component.setActionName(name);
		component.refresh();
	}

	public void undo() {
		StateItemEditModel component = (StateItemEditModel)model;
		component.setActionName(description);
		component.refresh();
	}
}
