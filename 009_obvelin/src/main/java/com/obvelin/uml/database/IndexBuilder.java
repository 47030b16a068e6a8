package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseTable;

/**
 * Adds an index without columns to a table, unique or not. The addition is refused (severity 1)
 * when the name is empty or the table has an index of that name already.
 */
public class IndexBuilder implements Command2 {

	private final DatabaseTable table;

	private final String name;

	private boolean unique;

	public IndexBuilder(DatabaseTable table, String name) {
		this.table = table;
		this.name = name;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0 || DatabaseIndex.findIndex(table.getIndexes(), name) != null) {
			return new ColumnStatus(1, name, table);
		}
		return new ColumnStatus(0, name, table);
	}

	public ColumnStatus perform() {
		DatabaseIndex index = (DatabaseIndex) buildCommand();
		table.addChildren(index);
		return new ColumnStatus(0, name, index);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the index when it can be added; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		return Command2.performChecked(this);
	}

	/**
	 * Returns the new index, in the table but not held by it.
	 */
	public Object buildCommand() {
		DatabaseIndex index = new DatabaseIndex(table, name);
		index.setUnique(unique);
		return index;
	}
}
