package com.obvelin.uml.database;

/**
 * Changes a Torque inheritance entry of the column: the entry named by the description gets the
 * name as its key, the type name as its class and the domain name as the class it extends. To undo
 * the operation, it stores the entry's old key, class and extended class.
 */

public class ForeignKeyColumnCommand extends ColumnDetailCommand {

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createCommand()
	 */
	@Override
	protected Command2 createCommand() {
		// The column is looked up by columnName when the model is built, so it must name an
		// existing column of the table.
		final ColumnInheritanceModel model = new ColumnInheritanceModel(getColumn(), name);
		model.setName(description);
		model.setClassName(typeName);
		model.setPackageName(domainName);
		return model;
	}

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		final ColumnInheritanceModel model = new ColumnInheritanceModel(getColumn(), description);
		model.setName(name);
		model.setClassName(defaultValue);
		model.setPackageName(javaName);
		return model;
	}

}
