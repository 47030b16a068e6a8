package com.obvelin.database.external.model;

/**
 * The id table schema of a database: the Torque schema of the table in which Torque's id broker
 * keeps the next ids of the other tables.
 */
public class DatabaseIdTableSchema extends DatabaseSchema {
	public static final long SERIAL_VERSION = 1L;

	public DatabaseIdTableSchema(Object parent) {
		super(parent);
	}
}
