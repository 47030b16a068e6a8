package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTable;

/**
 * Drops the column of the given name from a table; the status holds the dropped column. The drop
 * is refused (severity 1) when the table has no such column.
 */
public class DropModel implements Command2 {

	private final DatabaseTable table;

	private final String name;

	public DropModel(DatabaseTable table, String name) {
		this.table = table;
		this.name = name;
	}

	public ColumnStatus check() {
		return new ColumnStatus(table.getColumn(name) == null ? 1 : 0, name, table);
	}

	public ColumnStatus perform() {
		DatabaseColumn column = table.getColumn(name);
		table.removeChildren(column);
		return new ColumnStatus(0, name, column);
	}

	public Command2 getUndoHandle() {
		return null;
	}
}
