/*
 * Builds a TableColumnModel on the schema from the fields of TableDefinitionCommand. The forward
 * model targets name with owner as the original name. The undo model targets owner with name as
 * the original name and takes its other settings from a different set of fields.
 */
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
		final TableColumnModel model = new TableColumnModel(schema, name);
		model.setOriginalName(owner);
		model.setDescription(description);
		model.setJavaName(engine);
		model.setNamingMethod(oldName);
		model.setAbstract(enabled);
		model.setIdMethod(defaultValue);
		model.setAlias(type);
		model.setBaseClass(scale);
		model.setBasePeer(remarks);
		model.setHeavyIndexing(primaryKey);
		model.setSkipSql(indexed);
		return model;
	}

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		// With name "B" and owner "A", the forward step builds a model for "B" with original name
		// "A", and this step builds one for "A" with original name "B".
		final TableColumnModel model = new TableColumnModel(schema, owner);
		model.setOriginalName(name);
		model.setJavaName(charset);
		model.setNamingMethod(comment);
		model.setAbstract(unique);
		model.setIdMethod(length);
        model.setAlias(size);
        model.setBaseClass(precision);
		model.setBasePeer(tablespace);
		model.setHeavyIndexing(foreignKey);
		model.setSkipSql(generated);
		return model;
	}

}
