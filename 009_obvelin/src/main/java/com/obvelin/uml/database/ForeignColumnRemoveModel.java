package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;

/**
 * Takes a column out of a foreign key. The removal is refused (severity 1) when there is no key or
 * the key has no column of that name; performed, its element is the removed key column.
 */
public class ForeignColumnRemoveModel implements Command2 {

	private DatabaseForeign foreignKey;

	private String columnName;

	public void setForeignKey(DatabaseForeign foreignKey) {
		this.foreignKey = foreignKey;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	private DatabaseForeignColumn findColumn() {
		return (DatabaseForeignColumn) DatabaseForeignColumn.findByName(foreignKey.getForeignColumns(), columnName);
	}

	public ColumnStatus check() {
		if (foreignKey == null || findColumn() == null) {
			return new ColumnStatus(1, columnName, foreignKey);
		}
		return new ColumnStatus(0, columnName, foreignKey);
	}

	public ColumnStatus perform() {
		DatabaseForeignColumn column = findColumn();
		foreignKey.removeChildren(column);
		return new ColumnStatus(0, columnName, column);
	}

	public Command2 getUndoHandle() {
		return null;
	}
}
