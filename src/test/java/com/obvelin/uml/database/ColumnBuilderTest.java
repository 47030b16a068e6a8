package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class ColumnBuilderTest {

	/**
	 * A table added to a schema and a column added to it (as the table and column wizards do)
	 * give DDL that makes them on H2; a second column of the same name is refused.
	 */
	@Test
	public void addedTableAndColumnAreMade() throws Exception {
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.h2.Driver");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setConnection(connection);
		TableColumnModel tableModel = new TableColumnModel(schema, "CUSTOMER");
		assertEquals(0, tableModel.execute().getSeverity());
		DatabaseTable table = schema.getTable("CUSTOMER");

		ColumnBuilder builder = new ColumnBuilder(table, "NAME");
		builder.setType("VARCHAR");
		builder.setSize("40");
		builder.setNotNull(true);
		assertEquals(0, builder.validate().getSeverity());
		assertEquals(1, new ColumnBuilder(table, "name").validate().getSeverity());

		Connection c = DriverManager.getConnection("jdbc:h2:mem:builder", "sa", "");
		c.createStatement().execute(ColumnSqlGenerator.generate(table).replace(";", ""));
		ResultSet rs = c.getMetaData().getColumns(null, null, "CUSTOMER", "NAME");
		assertTrue(rs.next());
		assertEquals(40, rs.getInt("COLUMN_SIZE"));
		assertEquals(0, rs.getInt("NULLABLE"));
		c.close();
	}
}
