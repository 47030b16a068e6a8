/*
 * Creates two tables in an in-memory H2 database and reads them into a DatabaseSchema through a
 * DatabaseConnection. It then edits a foreign key with ForeignKeyBuilder, ForeignColumnDefinition
 * and ForeignKeyModel. The DDL that ColumnSqlGenerator makes for the key is run on the same H2
 * connection and read back through JDBC metadata. Severities are compared as numbers: 0 means
 * accepted and 1 means refused.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

public class ForeignKeyBuilderTest {

	/**
	 * A foreign key added by the foreign key wizard's builder, given a second column by the
	 * foreign column wizard's definition and made cascading on delete by the property page's model
	 * is made on H2 as a two-column cascading key; a key column added twice is refused.
	 */
	@Test
	public void addedKeyAndColumnAreMade() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open,
		// so the schema's own connection sees the same tables.
		String url = "jdbc:h2:mem:foreign;DB_CLOSE_DELAY=-1";
		Connection c = DriverManager.getConnection(url, "sa", "");
		c.createStatement().execute("CREATE TABLE CUSTOMER (ID INTEGER NOT NULL, REGION INTEGER NOT NULL,"
				+ " PRIMARY KEY (ID, REGION))");
		c.createStatement().execute("CREATE TABLE ORDERS (ID INTEGER PRIMARY KEY, CUSTOMER_ID INTEGER, REGION INTEGER)");
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.h2.Driver");
		connection.setUrl(url);
		connection.setUsername("sa");
		connection.setPassword("");
		connection.setSchemaName("PUBLIC");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setConnection(connection);
		// After create succeeds, the test expects the schema to hold the ORDERS table read from
		// H2.
		assertTrue(schema.create());
		DatabaseTable orders = schema.getTable("ORDERS");

		ForeignKeyBuilder builder = new ForeignKeyBuilder(orders, "FK_CUSTOMER", "CUSTOMER");
		builder.setColumns(Collections.singletonList("CUSTOMER_ID"));
		builder.setReferencedColumns(Arrays.asList(new String[] { "ID", "REGION" }));
		// One local column against two referenced columns (ID, REGION) is refused with severity 1;
		// the next line corrects this to ID alone.
		assertEquals(1, builder.execute().getSeverity());
		builder.setReferencedColumns(Collections.singletonList("ID"));
		// The restrict update rule set here is checked against UPDATE_RULE in H2's metadata below.
		builder.setUpdateRule(DatabaseMetaData.importedKeyRestrict);
		DatabaseForeign key = (DatabaseForeign) builder.execute().getElement();

		Properties properties = new Properties();
		properties.setProperty("foreign", "REGION");
		ForeignColumnDefinition definition = new ForeignColumnDefinition(key, "REGION");
		definition.setColumnProperties(properties);
		// validate is called twice with the same input. The first call adds REGION as a second
		// pair and succeeds, and the second is refused because REGION is already in the key.
		assertEquals(0, definition.validate().getSeverity());
		assertEquals(1, definition.validate().getSeverity());

		ForeignKeyModel model = new ForeignKeyModel(key.getLocal(), key.getForeign(), DatabaseForeign.MATCH_SIMPLE);
		model.setName("FK_CUSTOMER");
		// The delete rule on H2 comes out as cascade, so this model's settings must reach the key
		// before its DDL is generated.
		model.setCascade(true);
		model.setNullable(true);
		assertEquals(0, model.validate().getSeverity());

		// Every ';' is stripped so that JDBC's execute gets the statement without a terminator.
		c.createStatement().execute(ColumnSqlGenerator.generate(key).replace(";", ""));
		// getImportedKeys returns one row per column pair, ordered by KEY_SEQ. The first row is
		// therefore the ID pair and the second is the REGION pair added by the definition.
		ResultSet rs = c.getMetaData().getImportedKeys(null, null, "ORDERS");
		assertTrue(rs.next());
		assertEquals("ID", rs.getString("PKCOLUMN_NAME"));
		assertEquals(DatabaseMetaData.importedKeyCascade, rs.getShort("DELETE_RULE"));
		assertEquals(DatabaseMetaData.importedKeyRestrict, rs.getShort("UPDATE_RULE"));
		assertTrue(rs.next());
		assertEquals("REGION", rs.getString("FKCOLUMN_NAME"));
		c.close();
	}
}
