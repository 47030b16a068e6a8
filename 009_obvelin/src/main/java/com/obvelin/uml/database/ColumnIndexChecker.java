package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;

/**
 * Adds a column of a table to its primary key, at a place from 1 (the end when not set); a
 * table without a primary key gets one.
 */
public class ColumnIndexChecker extends IndexColumnBuilder {

	public ColumnIndexChecker(DatabaseTable table, String name) {
		super(table, table.getPrimaryIndex(), name);
	}

	/**
	 * Sets the place of the new key column, from 1.
	 */
	public void setIndex(Short place) {
		setSequence(place);
	}

	@Override
	protected DatabaseIndex getTarget() {
		if (index == null) {
			index = new DatabasePrimaryIndex(table, null);
		}
		return index;
	}

	@Override
	protected DatabaseAbstractColumn createColumn(DatabaseIndex target, String columnName) {
		return new DatabasePrimaryIndexColumn(target, columnName);
	}

	@Override
	protected DatabaseIndex copyIndex(DatabaseIndex target) {
		return new DatabasePrimaryIndex(table, target.getName());
	}

	@Override
	protected DatabaseAbstractColumn copyColumn(DatabaseIndex copy, DatabaseAbstractColumn column) {
		return new DatabasePrimaryIndexColumn(copy, column.getName());
	}

	/**
	 * Returns the primary key with the column added, not held by the table.
	 */
	public Object getConfig() {
		return buildCommand();
	}
}
