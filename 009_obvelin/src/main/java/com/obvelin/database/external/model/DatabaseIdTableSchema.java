package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseIdTableSchemaPropertySheet;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The id table schema of a database: the Torque schema of the table in which Torque's id broker
 * keeps the next ids of the other tables.
 */
public class DatabaseIdTableSchema extends DatabaseSchema {
	public static final long SERIAL_VERSION = 1L;

	public DatabaseIdTableSchema(Object parent) {
		super(parent);
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseIdTableSchemaPropertySheet(this);
	}
}
