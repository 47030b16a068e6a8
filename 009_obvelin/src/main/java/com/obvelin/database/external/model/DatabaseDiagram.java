package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseDiagramPropertySheet;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A diagram file of a connection: the tables of its schema laid out for the diagram editor, in a
 * file named "name.{@value #FILE_EXTENSION}".
 */
public class DatabaseDiagram extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "dbdiagram"; //$NON-NLS-1$

	public DatabaseDiagram(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	/**
	 * Returns the schema the diagram shows.
	 */
	public DatabaseSchema getSchema() {
		return getConnection() == null ? null : getConnection().getSchema();
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseDiagramPropertySheet(this);
	}
}
