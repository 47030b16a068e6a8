package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseTable;

/**
 * Removes the index of the given name from a table. The removal is refused (severity 1) when the
 * table has no such index.
 */
public class PrimaryKeyCreateModel implements Command2 {

	private DatabaseTable table;

	private String name;

	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ColumnStatus check() {
		return new ColumnStatus(DatabaseIndex.findIndex(table.getIndexes(), name) == null ? 1 : 0, name, table);
	}

	public ColumnStatus perform() {
		table.removeChildren(DatabaseIndex.findIndex(table.getIndexes(), name));
		return new ColumnStatus(0, name, table);
	}

	public Command2 getUndoHandle() {
		return null;
	}
}
