package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;

/**
 * Changes a column of a table's primary key: the table column it names and its place.
 */
public class PrimaryIndexColumnMover extends IndexColumnMover {

	public PrimaryIndexColumnMover() {
	}

	public PrimaryIndexColumnMover(DatabaseTable table, String columnName) {
		super(table.getPrimaryIndex(), columnName);
	}

	public void setTable(DatabaseTable table) {
		setIndex(table.getPrimaryIndex());
	}
}
