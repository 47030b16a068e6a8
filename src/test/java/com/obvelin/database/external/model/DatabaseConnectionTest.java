/*
 * Round-trips a connection file on disk. A connection with JDBC settings, a saved schema and a SQL
 * file that was never written is serialized with toBytes. A new connection then reads it back with
 * connect, and the two are compared. On the read side only the schema remains, because only its
 * file exists. The password is dropped because saving it was turned off. The temporary folder rule
 * gives each run its own directory.
 */
package com.obvelin.database.external.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseConnectionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A connection file keeps the JDBC settings and names its files; reading it back finds the
	 * files that exist next to it. A password not to be saved is left out.
	 */
	@Test
	public void connectionFileRoundTrip() throws Exception {
		Path dir = new Path(folder.getRoot().getAbsolutePath());
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setName("shop");
		connection.setLocation(dir.append("shop." + DatabaseConnection.FILE_EXTENSION));
		connection.setDriver("org.h2.Driver");
		connection.setUrl("jdbc:h2:mem:x");
		connection.setUsername("sa");
		connection.setPassword("secret");
		// With saving turned off, the password read back must be null.
		connection.setSavePassword(false);
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setName("shop");
		schema.setLocation(dir.append("shop." + DatabaseSchema.getFullExtension()));
		// The schema file is written so connect finds it; gone.sql never is, so that resource is
		// dropped on reading.
		assertTrue(schema.save());
		DatabaseSQL missing = new DatabaseSQL(null);
		missing.setLocation(dir.append("gone.sql"));
		assertTrue(connection.addChildren(schema));
		assertTrue(connection.addChildren(missing));
		// addChildren also sets the schema's back reference to the connection.
		assertSame(connection, schema.getConnection());
		FileOutputStream out = new FileOutputStream(connection.getLocation().toFile());
		out.write(connection.toBytes());
		out.close();

		DatabaseConnection read = new DatabaseConnection(null);
		read.setLocation(connection.getLocation());
		assertTrue(read.connect());
		assertEquals("shop", read.getName());
		assertEquals("org.h2.Driver", read.getDriver());
		assertEquals("jdbc:h2:mem:x", read.getUrl());
		assertEquals("sa", read.getUsername());
		assertNull(read.getPassword());
		// Two children were added, but only the schema comes back, and the SQL list is empty.
		assertEquals(1, read.getChildren().size());
		assertEquals(schema.getLocation(), read.getSchema().getLocation());
		assertEquals("shop", read.getSchema().getName());
		assertTrue(read.getSqlResources().isEmpty());
	}
}
