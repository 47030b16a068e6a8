/*
 * Checks the DDL generator two ways. First, an H2 in-memory database is reverse-engineered into a
 * schema model, its generated DDL is run on a second empty H2 database, and that one is
 * reverse-engineered to compare tables, keys, defaults and indexes. Second, DDL is generated for a
 * table built by hand whose connection names only the PostgreSQL driver.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

public class ColumnSqlGeneratorTest {

	/**
	 * Reads the PUBLIC tables of the H2 database at url into a new schema model named shop. The
	 * test fails if create returns false.
	 */
	private static DatabaseSchema reverse(String url) throws Exception {
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.h2.Driver");
		connection.setUrl(url);
		connection.setUsername("sa");
		connection.setPassword("");
		connection.setSchemaName("PUBLIC");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setName("shop");
		schema.setConnection(connection);
		assertTrue(schema.create());
		return schema;
	}

	/**
	 * Runs each semicolon-separated statement of sql on one connection, skipping blank pieces such
	 * as the one after a trailing semicolon. The text therefore must hold no semicolon except
	 * between statements.
	 */
	private static void run(String url, String sql) throws Exception {
		Connection c = DriverManager.getConnection(url, "sa", "");
		Statement s = c.createStatement();
		String[] statements = sql.split(";");
		for (int i = 0; i < statements.length; i++) {
			if (statements[i].trim().length() > 0) {
				s.execute(statements[i]);
			}
		}
		c.close();
	}

	/**
	 * The DDL of a schema runs on an empty database and makes the same tables, keys and indexes,
	 * even where a table's foreign key refers to a table that comes after it.
	 */
	@Test
	public void schemaDdlMakesTheTables() throws Exception {
		// With DB_CLOSE_DELAY=-1 each named in-memory database outlives its last connection. This
		// lets run and reverse, which each open their own connection, see the same content.
		String source = "jdbc:h2:mem:ddlsource;DB_CLOSE_DELAY=-1";
		String target = "jdbc:h2:mem:ddltarget;DB_CLOSE_DELAY=-1";
		// DROP ALL OBJECTS first clears anything the named database may still hold from an earlier
		// test in the same JVM.
		run(source, "DROP ALL OBJECTS;"
				+ "CREATE TABLE PRODUCT (ID INTEGER NOT NULL, CODE VARCHAR(12) DEFAULT 'NEW' NOT NULL,"
				+ " PRICE DECIMAL(10,2), PRIMARY KEY (ID));"
				+ "CREATE TABLE ITEM (ORDER_ID INTEGER NOT NULL, LINE INTEGER NOT NULL, PRODUCT_ID INTEGER,"
				+ " PRIMARY KEY (ORDER_ID, LINE),"
				+ " CONSTRAINT FK_PRODUCT FOREIGN KEY (PRODUCT_ID) REFERENCES PRODUCT(ID) ON DELETE CASCADE);"
				+ "CREATE UNIQUE INDEX IX_CODE ON PRODUCT(CODE DESC)");
		// The target is emptied too, so the tables found later can only come from the generated
		// DDL.
		run(target, "DROP ALL OBJECTS");

		// The generated script for the reversed source is run statement by statement on the empty
		// target.
		run(target, ColumnSqlGenerator.generate(reverse(source)));

		DatabaseSchema made = reverse(target);
		assertEquals(2, made.getTables().size());
		DatabaseTable item = made.getTable("ITEM");
		// The composite key ORDER_ID, LINE must come back as two primary key columns.
		assertEquals(2, item.getPrimaryIndexColumns().size());
		DatabaseForeign key = (DatabaseForeign) item.getForeignKeys().get(0);
		assertEquals("PRODUCT", key.getForeignTable());
		// The ON DELETE CASCADE rule reads back in lower case.
		assertEquals("cascade", key.getOnDelete());
		DatabaseTable product = made.getTable("PRODUCT");
		assertTrue(product.getColumn("CODE").isRequired());
		assertEquals("'NEW'", product.getColumn("CODE").getDefaultValue());
		// Scale is compared as text: DECIMAL(10,2) gives "2".
		assertEquals("2", product.getColumn("PRICE").getScale());
		assertTrue(DatabaseIndex.findIndex(product.getIndexes(), "IX_CODE").isUnique());
	}

	/**
	 * Column types are those of the connection's database: on PostgreSQL a Torque LONGVARCHAR is
	 * TEXT, which takes no size.
	 */
	@Test
	public void typesFollowTheConnectionsDatabase() {
		// No URL is set, so only the driver name can pick the database's type names here.
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.postgresql.Driver");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setConnection(connection);
		DatabaseTable table = new DatabaseTable(schema, "NOTE");
		// The table and column are added to their parents by hand so the generator finds them
		// among the children.
		schema.addChildren(table);
		DatabaseColumn text = new DatabaseColumn(table, "TEXT");
		text.setType("LONGVARCHAR");
		text.setSize("2000");
		table.addChildren(text);

		// DDL is generated for the single table rather than for the schema.
		String ddl = ColumnSqlGenerator.generate(table);

		assertTrue(ddl, ddl.contains("TEXT TEXT"));
		assertFalse(ddl, ddl.contains("2000"));
	}
}
