package com.obvelin.database.external.model;

/**
 * The primary key of a table; its children are its columns, in their order.
 */
public class DatabasePrimaryIndex extends DatabaseIndex {
	public static final long SERIAL_VERSION = 1L;

	public DatabasePrimaryIndex(DatabaseObject parent, String name) {
		super(parent, name);
		setUnique(true);
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabasePrimaryIndexColumn;
	}

	@Override
	public boolean isPrimary() {
		return true;
	}
}
