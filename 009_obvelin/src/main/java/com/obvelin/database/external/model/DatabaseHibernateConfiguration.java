package com.obvelin.database.external.model;

/**
 * A Hibernate configuration file ("hibernate.{@value #FILE_EXTENSION}.xml"): the connection its
 * properties name and the mapping files it lists.
 */
public class DatabaseHibernateConfiguration extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "cfg"; //$NON-NLS-1$

	public DatabaseHibernateConfiguration(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseHibernateMapping;
	}
}
