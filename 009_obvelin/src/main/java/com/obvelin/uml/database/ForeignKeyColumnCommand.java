package com.obvelin.uml.database;

/**
 * This command used to add a column to foreign key.
 * To undo the operation, it stores old foreign key's column detail.
 */

public class ForeignKeyColumnCommand extends ColumnDetailCommand {

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createCommand()
	 */
	@Override
	protected Command2 createCommand() {
		// The column is looked up by columnName when the model is built, so it must name an
		// existing column of the table.
		final ForeignKeyColumnModel model = new ForeignKeyColumnModel(getColumn(), name);
		model.setDescription(description);
		model.setTypeName(typeName);
		model.setDomainName(domainName);
		return model;
	}

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		final ForeignKeyColumnModel model = new ForeignKeyColumnModel(getColumn(), description);
		model.setDescription(name);
		model.setTypeName(defaultValue);
		model.setDomainName(javaName);
		return model;
	}

}
