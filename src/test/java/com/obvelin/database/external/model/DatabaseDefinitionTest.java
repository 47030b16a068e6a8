/*
 * Tests the static registry of DatabaseDefinition. Definitions are filled through setters and
 * registered as a list. After that, static getters look them up by name, SORTER orders them, and
 * toPlatformName maps a driver class to the Torque adapter of its definition.
 */
package com.obvelin.database.external.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class DatabaseDefinitionTest {

	/**
	 * The JDBC level is always "3.0", so it can't be mistaken for the name, URL or adapter when a
	 * getter returns it.
	 */
	private static DatabaseDefinition definition(String name, String jdbcClass, String url, String torque) {
		DatabaseDefinition definition = new DatabaseDefinition();
		definition.setName(name);
		definition.setJdbcClass(jdbcClass);
		definition.setJdbcUrl(url);
		definition.setJdbcLevel("3.0");
		definition.setTorqueAdapter(torque);
		return definition;
	}

	@Test
	public void registeredDefinitionsGiveTheDefaultsOfTheirName() {
		DatabaseDefinition postgres = definition("postgres", "org.postgresql.Driver", "jdbc:postgresql://localhost/db", "postgresql");
		DatabaseDefinition hsql = definition("hsql", "org.hsqldb.jdbcDriver", "jdbc:hsqldb:mem:db", "hypersonic");
		DatabaseDefinition.register(Arrays.asList(new Object[] { postgres, hsql }));

		assertEquals("jdbc:postgresql://localhost/db", DatabaseDefinition.getDefaultUrl("postgres"));
		assertEquals("org.hsqldb.jdbcDriver", DatabaseDefinition.getDefaultDriverClass("hsql"));
		// getTypeExtension gives the Torque adapter set on the definition: "postgresql" for
		// postgres.
		assertEquals("postgresql", DatabaseDefinition.getTypeExtension("postgres"));
		// getDatabaseName returns the JDBC level the helper set ("3.0"), not the name "hsql".
		assertEquals("3.0", DatabaseDefinition.getDatabaseName("hsql"));
		// An unregistered name has no definition, and getDefaultUrl then gives "" rather than
		// null.
		assertNull(DatabaseDefinition.findDefinition("oracle"));
		assertEquals("", DatabaseDefinition.getDefaultUrl("oracle"));
		// Given postgres before hsql, SORTER returns hsql first.
		assertArrayEquals(new Object[] { hsql, postgres }, DatabaseDefinition.SORTER.sort(new Object[] { postgres, hsql }));
	}

	/**
	 * A driver class whose vendor is its first segment gives the Torque platform of its
	 * registered definition, not the JDBC package word that follows the vendor.
	 */
	@Test
	public void registeredDriverClassGivesTheTorquePlatformOfItsDefinition() {
		DatabaseDefinition oracle = definition("oracle", "oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@localhost:1521:db", "oracle");
		DatabaseDefinition.register(Arrays.asList(new Object[] { oracle }));

		// The result is the registered definition's adapter, looked up from the driver class
		// "oracle.jdbc.OracleDriver".
		assertEquals("oracle", DatabaseDefinition.toPlatformName("oracle.jdbc.OracleDriver"));
	}
}
