package com.obvelin.database.external.model;

import java.util.List;

import org.eclipse.core.runtime.IPath;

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

	public List getMappings() {
		return getChildren();
	}

	/**
	 * Returns the mapping file of that location, or null.
	 */
	public DatabaseHibernateMapping findMapping(IPath location) {
		for (int i = 0; i < getChildren().size(); i++) {
			DatabaseHibernateMapping mapping = (DatabaseHibernateMapping) getChildren().get(i);
			if (location.equals(mapping.getLocation())) {
				return mapping;
			}
		}
		return null;
	}
}
