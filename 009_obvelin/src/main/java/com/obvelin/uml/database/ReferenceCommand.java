/*
 * Builds a ReferenceModel that changes the table's reference from name to ownerName with the
 * unique flag. The undo model changes it from ownerName back to name and takes its flag from
 * enabled.
 */
package com.obvelin.uml.database;

/**
 * This command used to add a reference of a table
 */
public class ReferenceCommand extends TableCommand {

	public ReferenceCommand() {
		super();
	}

	@Override
	protected Command2 createCommand() {
		final ReferenceModel model = new ReferenceModel(getTable(), name);
		model.setNewName(ownerName);
		model.setUnique(unique);
		return model;
	}

	@Override
	protected Command2 createUndoCommand() {
		final ReferenceModel model = new ReferenceModel(getTable(), ownerName);
		model.setNewName(name);
		model.setUnique(enabled);
		return model;
	}

}
