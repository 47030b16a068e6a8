/*
 * Renames a collaboration item: execute saves the current item name in description and applies
 * label, and undo writes description back, with the model refreshed both times.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel;

/**
 * Collaboration item rename command.
 *
 */
public class CollaborationItemCommand extends CollaborationCommand {
	/**
	 * A single shared instance, so each execute overwrites the old name stored by the previous
	 * one.
	 */
	public static final CollaborationCommand INSTANCE = new CollaborationItemCommand();

	@Override
	public void execute() {
		CollaborationItemEditModel ciem = (CollaborationItemEditModel) model;
		description = ciem.getItemName();
		ciem.setItemName(label);
		ciem.refresh();
	}

	@Override
	public void undo() {
		CollaborationItemEditModel ciem = (CollaborationItemEditModel) model;
		ciem.setItemName(description);
		ciem.refresh();
	}

}
