package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;

/**
 * Takes the foreign key of the given name, referring to the given table, out of a table; the status
 * holds the removed key. The removal is refused (severity 1) when the table has no such key.
 */
public class ForeignKeyRelationModel implements Command2 {

	private final DatabaseTable local;

	private final DatabaseTable foreign;

	private final String foreignKeyName;

	public ForeignKeyRelationModel(DatabaseTable local, DatabaseTable foreign, String foreignKeyName) {
		this.local = local;
		this.foreign = foreign;
		this.foreignKeyName = foreignKeyName;
	}

	private DatabaseForeign findKey() {
		DatabaseForeign key = DatabaseForeign.getDatabaseForeign(local.getForeignKeys(), foreignKeyName);
		return key != null && foreign != null && foreign.getName().equalsIgnoreCase(key.getForeignTable()) ? key : null;
	}

	public ColumnStatus check() {
		return new ColumnStatus(findKey() == null ? 1 : 0, foreignKeyName, local);
	}

	public ColumnStatus perform() {
		DatabaseForeign key = findKey();
		local.removeChildren(key);
		return new ColumnStatus(0, foreignKeyName, key);
	}

	public Command2 getUndoHandle() {
		return null;
	}
}
