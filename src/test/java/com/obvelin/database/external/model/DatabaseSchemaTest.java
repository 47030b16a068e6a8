/*
 * Tests DatabaseSchema against an in-memory H2 database. create() reverse engineers the database,
 * and save() and load() write and read the Torque schema XML. validate() checks foreign keys. Each
 * reverse test rebuilds the same named database through h2() and then reverses it into a file in
 * the temporary folder, which later steps save to or load from.
 */
package com.obvelin.database.external.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseSchemaTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the setup connection
	 * closes. The connection the schema opens later then sees the same tables; without it H2 drops
	 * them at c.close().
	 */
	private static final String URL = "jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1";

	/**
	 * Builds the tables over plain JDBC, then returns a DatabaseConnection for them with schema
	 * PUBLIC, H2's default schema, which the reverse step reads.
	 */
	private DatabaseConnection h2() throws Exception {
		Connection c = DriverManager.getConnection(URL, "sa", "");
		Statement s = c.createStatement();
		// The named database outlives each test, so clearing it first gives every test the same
		// two tables, one index and one view.
		s.execute("DROP ALL OBJECTS");
		s.execute("CREATE TABLE CUSTOMER (ID INTEGER NOT NULL PRIMARY KEY, NAME VARCHAR(40) NOT NULL, NOTE VARCHAR(200))");
		// ORDERS has a two-column primary key (ID, LINE) to check key order, a cascading foreign
		// key to CUSTOMER and a nullable DECIMAL(10,2).
		s.execute("CREATE TABLE ORDERS (ID INTEGER NOT NULL, LINE INTEGER NOT NULL, CUSTOMER_ID INTEGER,"
				+ " PRICE DECIMAL(10,2), PRIMARY KEY (ID, LINE),"
				+ " CONSTRAINT FK_CUSTOMER FOREIGN KEY (CUSTOMER_ID) REFERENCES CUSTOMER(ID) ON DELETE CASCADE)");
		s.execute("CREATE INDEX IX_PRICE ON ORDERS(PRICE)");
		s.execute("CREATE VIEW BIG_ORDERS AS SELECT * FROM ORDERS WHERE PRICE > 100");
		c.close();
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setName("shop");
		connection.setDriver("org.h2.Driver");
		connection.setUrl(URL);
		connection.setUsername("sa");
		connection.setPassword("");
		connection.setSchemaName("PUBLIC");
		return connection;
	}

	/**
	 * Sets the location to shop plus the schema extension in the temporary folder, so a later
	 * save() writes there; create() must return true.
	 */
	private DatabaseSchema reversed() throws Exception {
		DatabaseConnection connection = h2();
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setName("shop");
		schema.setLocation(new Path(folder.getRoot().getAbsolutePath()).append("shop." + DatabaseSchema.FILE_EXTENSION));
		schema.setConnection(connection);
		assertTrue(schema.create());
		return schema;
	}

	/**
	 * Reverse engineering reads tables, views, columns with their types, the primary keys in key
	 * order, indexes and foreign keys with their actions.
	 */
	@Test
	public void reverseFromLiveDatabase() throws Exception {
		DatabaseSchema schema = reversed();
		// BIG_ORDERS is counted under getViews, not among the two tables.
		assertEquals(2, schema.getTables().size());
		assertEquals(1, schema.getViews().size());
		// A lower-case name finds ORDERS.
		DatabaseTable orders = schema.getTable("orders");
		assertEquals(4, orders.getColumns().size());
		DatabaseColumn price = orders.getColumn("PRICE");
		assertEquals("DECIMAL", price.getType());
		// Size and scale come back as strings: DECIMAL(10,2) gives "10" and "2".
		assertEquals("10", price.getSize());
		assertEquals("2", price.getScale());
		assertTrue(orders.getColumn("LINE").isRequired());
		// The primary index columns keep the key's order, ID then LINE.
		assertEquals("ID", ((DatabaseObject) orders.getPrimaryIndexColumns().get(0)).getName());
		assertEquals("LINE", ((DatabaseObject) orders.getPrimaryIndexColumns().get(1)).getName());
		DatabaseForeign fk = (DatabaseForeign) orders.getForeignKeys().get(0);
		assertEquals("CUSTOMER", fk.getForeignTable());
		// The ON DELETE CASCADE action reads back in lower case as "cascade".
		assertEquals("cascade", fk.getOnDelete());
		assertEquals("ID", ((DatabaseForeignColumn) fk.getForeignColumns().get(0)).getReferencedColumn());
		assertNotNull(DatabaseIndex.findIndex(orders.getIndexes(), "IX_PRICE"));
		// Every index ORDERS lists, IX_PRICE included, must report non-unique.
		for (int i = 0; i < orders.getIndexes().size(); i++) {
			assertFalse(((DatabaseIndex) orders.getIndexes().get(i)).isUnique());
		}
		assertTrue(schema.validate());
	}

	/**
	 * A schema written as Torque schema XML reads back to the same tables, keys and attributes.
	 */
	@Test
	public void saveAndLoadRoundTrip() throws Exception {
		DatabaseSchema schema = reversed();
		DatabaseColumn note = schema.getTable("CUSTOMER").getColumn("NOTE");
		// Quotes, angle brackets and an ampersand make the round trip test XML escaping of
		// attribute text.
		note.setDescription("a \"quoted\" <note> & more");
		// A Torque inheritance child with key "K" and a class; load must rebuild it under the
		// column's getInheritances.
		DatabaseTorqueColumnInheritance inheritance = new DatabaseTorqueColumnInheritance(note, "K");
		inheritance.setTorqueClass("com.example.Note");
		note.addChildren(inheritance);
		assertTrue(schema.save());

		// Only the location is set, so the name "shop" and everything after it must come from the
		// file.
		DatabaseSchema loaded = new DatabaseSchema(null);
		loaded.setLocation(schema.getLocation());
		assertTrue(loaded.load());
		assertEquals("shop", loaded.getName());
		assertEquals(2, loaded.getTables().size());
		assertEquals(1, loaded.getViews().size());
		DatabaseTable orders = loaded.getTable("ORDERS");
		assertEquals(2, orders.getPrimaryIndexColumns().size());
		assertEquals("2", orders.getColumn("PRICE").getScale());
		assertEquals("CUSTOMER", ((DatabaseForeign) orders.getForeignKeys().get(0)).getForeignTable());
		// The count is compared with the source rather than a fixed number, so it holds whatever
		// indexes H2 created.
		assertEquals(schema.getTable("ORDERS").getIndexes().size(), orders.getIndexes().size());
		assertNotNull(DatabaseIndex.findIndex(orders.getIndexes(), "IX_PRICE"));
		DatabaseColumn loadedNote = loaded.getTable("CUSTOMER").getColumn("NOTE");
		assertEquals("a \"quoted\" <note> & more", loadedNote.getDescription());
		assertEquals("com.example.Note", ((DatabaseTorqueColumnInheritance) loadedNote.getInheritances().get(0))
				.getTorqueClass());
		assertTrue(loaded.validate());
	}

	/**
	 * A file that is not a Torque schema, or not XML, is refused and leaves the schema unloaded.
	 */
	@Test
	public void loadRefusesOtherFiles() throws Exception {
		// Well-formed XML with a project root, so load has to refuse it for its content, not for a
		// parse error.
		File file = folder.newFile("bad." + DatabaseSchema.FILE_EXTENSION);
		FileOutputStream out = new FileOutputStream(file);
		out.write("<project name='x'/>".getBytes("UTF-8"));
		out.close();
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setLocation(new Path(file.getAbsolutePath()));
		assertFalse(schema.load());
		assertFalse(schema.isLoaded());
		// A path to a file that doesn't exist, passed to load directly, also gives false.
		assertFalse(new DatabaseSchema(null).load(new Path(folder.getRoot().getAbsolutePath()).append("missing")));
	}

	/**
	 * A foreign key to a table the schema lacks, or to a column its table lacks, fails validation.
	 */
	@Test
	public void validationFindsBrokenForeignKeys() throws Exception {
		DatabaseSchema schema = reversed();
		DatabaseForeign fk = (DatabaseForeign) schema.getTable("ORDERS").getForeignKeys().get(0);
		((DatabaseForeignColumn) fk.getForeignColumns().get(0)).setReferencedColumn("NOPE");
		// A reference to a column that CUSTOMER lacks fails validation.
		assertFalse(schema.validate());
		((DatabaseForeignColumn) fk.getForeignColumns().get(0)).setReferencedColumn("ID");
		// Restoring ID first means only the missing table can fail the next check.
		fk.setForeignTable("NOPE");
		assertFalse(schema.validate());
		// With the foreign table gone, getForeign resolves to null.
		assertNull(fk.getForeign());
	}

	/**
	 * Without a reachable database, reverse engineering fails and keeps the schema unloaded.
	 */
	@Test
	public void reverseFailsWithoutDatabase() throws Exception {
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.h2.Driver");
		// No driver accepts this URL, so connecting fails. A schema with no connection at all also
		// returns false from create().
		connection.setUrl("jdbc:nothing:here");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setConnection(connection);
		assertFalse(schema.create());
		assertFalse(schema.isLoaded());
		assertFalse(new DatabaseSchema(null).create());
	}
}
