package com.obvelin.uml.database;

/**
 * This command used to add column to a table.
 */
public class TableColumnCommand extends TableDefinitionCommand {

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createCommand()
	 */
	@Override
	protected Command2 createCommand() {
		// Each call builds a new TableColumnModel from the fields set before it.
		final TableColumnModel model = new TableColumnModel(schema, name);
		model.setOwner(owner);
		model.setDescription(description);
		model.setEngine(engine);
		model.setOldName(oldName);
		model.setEnabled(enabled);
		model.setDefaultValue(defaultValue);
		model.setType(type);
		model.setScale(scale);
		model.setRemarks(remarks);
		model.setPrimaryKey(primaryKey);
		model.setIndexed(indexed);
		return model;
	}

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		// Builds the inverse model from the same fields; it holds no snapshot of its own.
		final TableColumnModel model = new TableColumnModel(schema, owner);
		model.setOwner(name);
		model.setEngine(charset);
		model.setOldName(comment);
		model.setEnabled(unique);
		model.setDefaultValue(length);
        model.setType(size);
        model.setScale(precision);
		model.setRemarks(tablespace);
		model.setPrimaryKey(foreignKey);
		model.setIndexed(generated);
		return model;
	}

}
