package com.obvelin.database;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.ConnectionProvider;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;

import org.eclipse.core.resources.IContainer;

/**
 * The PostgreSQL database that .ci/run (and the README's try) starts on loopback for the JDBC jobs:
 * its URL and user come in OBVELIN_PG_URL and OBVELIN_PG_USER. Each test works in a PostgreSQL schema
 * of its own, made empty first, which the connection's URL makes the current one.
 */
public final class LiveDatabase {

	private LiveDatabase() {
	}

	/**
	 * A connection in the given container to the schema of the given name, emptied, with the
	 * driver's jar of the local Maven repository as its class path (the host has no driver).
	 */
	public static DatabaseConnection connection(IContainer parent, String schema) throws Exception {
		String url = System.getenv("OBVELIN_PG_URL");
		if (url == null) {
			fail("OBVELIN_PG_URL is not set: these tests need the PostgreSQL server that .ci/run starts (README, 'Database')");
		}
		File jar = new File(System.getProperty("user.home"),
				".m2/repository/org/postgresql/postgresql/42.7.13/postgresql-42.7.13.jar");
		assertTrue(jar.getPath(), jar.isFile());
		DatabaseConnection connection = new DatabaseConnection(parent);
		connection.setName(schema);
		connection.setDriver("org.postgresql.Driver");
		connection.setUrl(url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + schema);
		connection.setUsername(System.getenv("OBVELIN_PG_USER"));
		connection.setPassword(System.getenv("OBVELIN_PG_PASSWORD") != null ? System.getenv("OBVELIN_PG_PASSWORD") : "");
		connection.setSchemaName(schema);
		connection.setClasspathEntries(Collections.singletonList(jar.getPath()));
		execute(connection, "DROP SCHEMA IF EXISTS " + schema + " CASCADE", "CREATE SCHEMA " + schema);
		return connection;
	}

	/**
	 * Runs the statements on the connection's database.
	 */
	public static void execute(DatabaseConnection connection, String... statements) throws Exception {
		Connection c = new ConnectionProvider(connection).getConnection();
		try {
			Statement s = c.createStatement();
			for (String statement : statements) {
				s.execute(statement);
			}
		} finally {
			c.close();
		}
	}
}
