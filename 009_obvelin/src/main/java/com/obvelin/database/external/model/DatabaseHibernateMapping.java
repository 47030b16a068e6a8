package com.obvelin.database.external.model;

/**
 * A Hibernate mapping file ("name.{@value #FILE_EXTENSION}.xml").
 */
public class DatabaseHibernateMapping extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "hbm"; //$NON-NLS-1$

	public DatabaseHibernateMapping(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}
}
