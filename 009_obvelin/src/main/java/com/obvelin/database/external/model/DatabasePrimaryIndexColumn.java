/*
 * A primary-key column entry; it adds nothing to an index column but its type, which a primary
 * index requires of each child it accepts.
 */
package com.obvelin.database.external.model;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A column of a primary key.
 */
public class DatabasePrimaryIndexColumn extends DatabaseIndexColumn {
	public static final long SERIAL_VERSION = 1L;

	public DatabasePrimaryIndexColumn(DatabaseObject parent, String name) {
		super(parent, name);
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}
}
