package com.obvelin.database.external.model;

import com.obvelin.uml.database.DatabaseDefinitionComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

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

	/**
	 * Orders definitions by name.
	 */
	public static final Sorter SORTER = new Sorter();

	/**
	 * The definitions read from the definitions file, in its order; null until registered.
	 */
	private static List definitions;

	public DatabaseDefinition() {
	}

	/**
	 * Keeps the definitions read from the definitions file; null (a failed read) keeps none.
	 */
	public static void register(List loaded) {
		definitions = loaded != null ? new ArrayList(loaded) : new ArrayList();
	}

	public static boolean isRegistered() {
		return definitions != null;
	}

	public static List getDefinitions() {
		return definitions != null ? definitions : new ArrayList();
	}

	/**
	 * Returns the registered definition of that name, or null.
	 */
	public static DatabaseDefinition findDefinition(String name) {
		List list = getDefinitions();
		for (int i = 0; name != null && i < list.size(); i++) {
			if (name.equals(((DatabaseDefinition) list.get(i)).getName())) {
				return (DatabaseDefinition) list.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the registered definition of that JDBC driver class, or null.
	 */
	public static DatabaseDefinition forDriverClass(String driverClass) {
		List list = getDefinitions();
		for (int i = 0; driverClass != null && i < list.size(); i++) {
			if (driverClass.equals(((DatabaseDefinition) list.get(i)).getJdbcClass())) {
				return (DatabaseDefinition) list.get(i);
			}
		}
		return null;
	}

	/**
	 * Builds a definition from a connection whose definition is not registered: its definition
	 * name (or the platform its driver tells), driver class and URL, with the parser's defaults
	 * for the rest.
	 */
	public static DatabaseDefinition createDefinition(DatabaseConnection connection) {
		DatabaseDefinition definition = new DatabaseDefinition();
		String name = connection.getDatabaseType();
		definition.setName(name);
		definition.setLabel(name);
		definition.setJdbcClass(connection.getDriver());
		definition.setJdbcUrl(connection.getUrl());
		definition.setJdbcLevel("1.0"); //$NON-NLS-1$
		definition.setTorqueAdapter("generic"); //$NON-NLS-1$
		definition.setOjbPlatform(""); //$NON-NLS-1$
		definition.setHibernateClass("net.sf.hibernate.dialect.GenericDialect"); //$NON-NLS-1$
		return definition;
	}

	/**
	 * Returns the JDBC URL template of the named definition, or "".
	 */
	public static String getDefaultUrl(String name) {
		DatabaseDefinition definition = findDefinition(name);
		return definition != null ? definition.getJdbcUrl() : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the user a connection of the named definition has when none is given; the
	 * definitions name no user, so it is "".
	 */
	public static String getDefaultUsername(String name) {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the JDBC driver class of the named definition, or "".
	 */
	public static String getDefaultDriverClass(String name) {
		DatabaseDefinition definition = findDefinition(name);
		return definition != null ? definition.getJdbcClass() : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the JDBC level of the named definition, one of the levels the preferences offer,
	 * or "".
	 */
	public static String getDatabaseName(String name) {
		DatabaseDefinition definition = findDefinition(name);
		return definition != null ? definition.getJdbcLevel() : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the Torque platform of the named definition, which names its template files, or
	 * "".
	 */
	public static String getTypeExtension(String name) {
		DatabaseDefinition definition = findDefinition(name);
		return definition != null ? definition.getTorqueType() : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the OJB platform of the named definition, or "".
	 */
	public static String getExtendedType(String name) {
		DatabaseDefinition definition = findDefinition(name);
		return definition != null ? definition.getOjbPlatform() : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the Torque platform name for a database type or a JDBC driver class: the type in
	 * lower case, or for a driver class the Torque platform of its registered definition, else
	 * its vendor segment, as in "org.postgresql.Driver" giving "postgresql".
	 */
	public static String toPlatformName(String type) {
		if (type == null || type.trim().length() == 0) {
			return null;
		}
		DatabaseDefinition definition = forDriverClass(type.trim());
		if (definition != null && definition.getTorqueType() != null) {
			return definition.getTorqueType();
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

	/**
	 * Sorts definitions by name with DatabaseDefinitionComparator.
	 */
	public static class Sorter {

		private final DatabaseDefinitionComparator comparator = new DatabaseDefinitionComparator();

		public Object[] sort(Object[] elements) {
			Object[] sorted = elements.clone();
			Arrays.sort(sorted, new Comparator() {
				public int compare(Object first, Object second) {
					if (comparator.compare(first, second)) {
						return -1;
					}
					return comparator.compare(second, first) ? 1 : 0;
				}
			});
			return sorted;
		}
	}
}
