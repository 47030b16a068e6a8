/*
 * Edits a foreign key of the table model's table, found by its old name. createCommand first saves
 * the key's on-delete and on-update actions and its local cardinality values into fields. It then
 * builds a ForeignKeyModel that changes the key named oldName to name. createUndoCommand finds the
 * key under its new name and builds a model that renames it back and restores the saved values.
 * createCommand must therefore run before createUndoCommand, or the saved fields are still null, 0
 * and false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.Iterator;
import java.util.List;

/**
 * This command used to edit foreign key. In order to undo the operation, it
 * saves the old foreign key's information.
 */
public class ForeignKeyEditCommand2 extends ForeignKeyCommand {

	/**
	 * Values from before the edit; createCommand writes them and createUndoCommand reads them.
	 */
	protected String onDelete, onUpdate;
	protected int localMinCardinality;
	protected int localMaxCardinality;
	protected boolean localMaxCardinalityInfinite;

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createCommand()
	 */
	@Override
	protected Command2 createCommand() {
		final DatabaseTable table = getTable();
		final DatabaseForeign foreignKey = findForeign(table, oldName);
		onDelete = foreignKey.getOnDelete();
		onUpdate = foreignKey.getOnUpdate();
		localMinCardinality = foreignKey.getLocalMinCardinality();
		localMaxCardinality  = foreignKey.getLocalMaxCardinality();
		localMaxCardinalityInfinite = foreignKey.isLocalMaxCardinalityInfinite();

		final ForeignKeyModel model = new ForeignKeyModel(table, foreignKey
				.getForeign(), foreignKey.getMatchType());
		model.setName(name);
		model.setDescription(foreignKey.getDescription());
		model.setLocalMinCardinality(minCardinality);
		model.setLocalMaxCardinality(maxCardinality);
		model.setLocalMaxCardinalityInfinite(enabled);
		// The current name picks the key to change, while setName gives it its new name.
		model.setCurrentName(oldName);
		model.setOnDelete(foreignColumns);
		model.setOnUpdate(localColumns);
		return model;
	}

	/**
	 * Linear search returning the first foreign key whose name equals the argument.
	 */
	private DatabaseForeign findForeign(DatabaseTable table, String name) {
		final List foreigns = table.getForeignKeys();
		for (Iterator iter = foreigns.iterator(); iter.hasNext();) {
			final DatabaseForeign foreign = (DatabaseForeign) iter.next();
			if (foreign.getName().equals(name))
				return foreign;
		}
		// Thrown when no key of the table has that name, for example when oldName does not match
		// any key.
		throw new IllegalStateException();
	}

	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		final DatabaseTable table = getTable();
		// The key is looked up under name, because after the forward step the key carries the new
		// name.
		final DatabaseForeign foreignKey = findForeign(table, name);
		
		final ForeignKeyModel model = new ForeignKeyModel(table, foreignKey
				.getForeign(), foreignKey.getMatchType());
		model.setName(oldName);
		// The description is read from the key as it is now, so both directions keep it unchanged.
		model.setDescription(foreignKey.getDescription());
		model.setCurrentName(name);

		model.setOnDelete(onDelete);
		model.setOnUpdate(onUpdate);
		model.setLocalMinCardinality(localMinCardinality);
		model.setLocalMaxCardinality(localMaxCardinality);
		model.setLocalMaxCardinalityInfinite(localMaxCardinalityInfinite);
		return model;

	}

}
