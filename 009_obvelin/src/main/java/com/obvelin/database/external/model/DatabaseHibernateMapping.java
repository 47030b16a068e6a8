package com.obvelin.database.external.model;

/**
 * A Hibernate mapping file ("name.{@value #FILE_EXTENSION}.xml").
 */
public class DatabaseHibernateMapping extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "hbm"; //$NON-NLS-1$

	/** how the configuration names the mapping: a class path resource, a jar or a file */
	private String type;

	public DatabaseHibernateMapping(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	public void setResourceType() {
		type = "resource"; //$NON-NLS-1$
	}

	public void setJarType() {
		type = "jar"; //$NON-NLS-1$
	}

	public void setFileType() {
		type = "file"; //$NON-NLS-1$
	}

	/**
	 * Sets the location from the parent folder and name when none is set.
	 */
	public void initialize() {
		setLocation(getLocation());
	}

	/**
	 * A mapping read from a chosen file is named by the configuration as a file.
	 */
	public void initializeDefaults() {
		setFileType();
	}
}
