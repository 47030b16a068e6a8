package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseIndex;

import java.util.List;

/**
 * Removes a column from an index; the columns after it move up one place. The removal is
 * refused (severity 1) when the index does not exist or holds no column of that name.
 */
public class ForeignKeyCreateModel implements Command2 {

	private DatabaseIndex index;

	/** the name of the index column */
	private String columnName;

	public void setIndex(DatabaseIndex index) {
		this.index = index;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	private DatabaseAbstractColumn findColumn() {
		return index == null ? null
				: (DatabaseAbstractColumn) DatabaseAbstractColumn.findByName(index.getIndexColumns(), columnName);
	}

	public ColumnStatus check() {
		if (findColumn() == null) {
			return new ColumnStatus(1, columnName, index);
		}
		return new ColumnStatus(0, columnName, index);
	}

	/**
	 * Returns the removed column as the status element; it keeps its place, read by the undo.
	 */
	public ColumnStatus perform() {
		DatabaseAbstractColumn column = findColumn();
		index.removeChildren(column);
		List columns = index.getIndexColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseAbstractColumn each = (DatabaseAbstractColumn) columns.get(i);
			if (each.getPosition().intValue() > column.getPosition().intValue()) {
				each.setPosition(each.getPosition().intValue() - 1);
			}
		}
		return new ColumnStatus(0, columnName, column);
	}

	public Command2 getUndoHandle() {
		return null;
	}
}
