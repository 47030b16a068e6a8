package com.obvelin.database.external.model;

/**
 * A kind of database server: its JDBC driver and URL, and its names for Torque, OJB and
 * Hibernate, as the definitions file of the plug-in lists them.
 */
public class DatabaseDefinition {

	private String name;

	private String label;

	private String jdbcClass;

	private String jdbcUrl;

	private String jdbcLevel;

	private String torqueAdapter;

	private String ojbPlatform;

	private String hibernateClass;

	public DatabaseDefinition() {
	}

	/**
	 * Returns the Torque platform name for a database type or a JDBC driver class: the type in
	 * lower case, or for a driver class its vendor segment, as in "org.postgresql.Driver" giving
	 * "postgresql".
	 */
	public static String toPlatformName(String type) {
		if (type == null || type.trim().length() == 0) {
			return null;
		}
		String[] segments = type.trim().toLowerCase().split("\\."); //$NON-NLS-1$
		return segments.length > 2 ? segments[1] : segments[0];
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getJdbcClass() {
		return jdbcClass;
	}

	public void setJdbcClass(String jdbcClass) {
		this.jdbcClass = jdbcClass;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getJdbcLevel() {
		return jdbcLevel;
	}

	public void setJdbcLevel(String jdbcLevel) {
		this.jdbcLevel = jdbcLevel;
	}

	public String getTorqueType() {
		return torqueAdapter;
	}

	public void setTorqueAdapter(String torqueAdapter) {
		this.torqueAdapter = torqueAdapter;
	}

	public String getOjbPlatform() {
		return ojbPlatform;
	}

	public void setOjbPlatform(String ojbPlatform) {
		this.ojbPlatform = ojbPlatform;
	}

	public String getHibernateClass() {
		return hibernateClass;
	}

	public void setHibernateClass(String hibernateClass) {
		this.hibernateClass = hibernateClass;
	}
}
