/*
 * Checks column reordering on indexes through the DDL that ColumnSqlGenerator produces. The first
 * test reads a composite primary key from an in-memory H2 database and moves its second column up
 * with PrimaryIndexColumnMover. The second builds an index in memory and previews a direction
 * change with IndexColumnMover.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.Test;

public class IndexColumnMoverTest {

	/**
	 * The second column of a reversed key moves one place up, and the key's DDL follows; the
	 * first column cannot move further up and stays where it is.
	 */
	@Test
	public void keyColumnMovesUpOnce() throws Exception {
		String url = "jdbc:h2:mem:mover;DB_CLOSE_DELAY=-1";
		Connection c = DriverManager.getConnection(url, "sa", "");
		c.createStatement().execute("CREATE TABLE ITEM (ORDER_ID INTEGER NOT NULL, LINE INTEGER NOT NULL,"
				+ " PRIMARY KEY (ORDER_ID, LINE))");
		// The JDBC connection is closed before the schema connects; DB_CLOSE_DELAY=-1 keeps the
		// in-memory tables alive in between.
		c.close();
		DatabaseConnection connection = new DatabaseConnection(null);
		connection.setDriver("org.h2.Driver");
		connection.setUrl(url);
		connection.setUsername("sa");
		connection.setPassword("");
		connection.setSchemaName("PUBLIC");
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.setConnection(connection);
		assertTrue(schema.create());
		DatabaseTable item = schema.getTable("ITEM");
		// The names are read from the schema rather than written out, so the expected text follows
		// the order in which the key is read. For ORDER_ID, LINE the expected text is PRIMARY KEY
		// (LINE, ORDER_ID).
		List keys = item.getPrimaryIndexColumns();
		String first = ((DatabaseObject) keys.get(0)).getName();
		String second = ((DatabaseObject) keys.get(1)).getName();
		String moved = "PRIMARY KEY (" + second + ", " + first + ")";

		PrimaryIndexColumnMover mover = new PrimaryIndexColumnMover(item, second);
		mover.moveUp(true);
		assertEquals(0, mover.execute().getSeverity());
		// indexOf > 0 requires the clause to appear after the start of the generated text; a match
		// at position 0 would fail.
		assertTrue(ColumnSqlGenerator.generate(item.getPrimaryIndex()).indexOf(moved) > 0);

		mover = new PrimaryIndexColumnMover(item, second);
		mover.moveUp(true);
		// The column is now first, so moving it up again is refused with severity 1, and the DDL
		// keeps the order from the first move.
		assertEquals(1, mover.execute().getSeverity());
		assertTrue(ColumnSqlGenerator.generate(item.getPrimaryIndex()).indexOf(moved) > 0);
	}

	/**
	 * The preview of a new direction for the second column of an index shows it, and keeps the
	 * direction of the first.
	 */
	@Test
	public void previewShowsTheDirections() {
		DatabaseSchema schema = new DatabaseSchema(null);
		new TableColumnModel(schema, "T").execute();
		DatabaseTable table = schema.getTable("T");
		DatabaseIndex index = new DatabaseIndex(table, "IX");
		String[] names = { "A", "B" };
		for (int i = 0; i < names.length; i++) {
			new ColumnBuilder(table, names[i]).perform();
			IndexColumnBuilder builder = new IndexColumnBuilder(index, names[i]);
			// A is made descending and B ascending, so the preview below shows whether A's
			// direction survives.
			builder.setDirection(i == 0 ? DatabaseIndex.DESCENDING : DatabaseIndex.ASCENDING);
			assertEquals(0, builder.execute().getSeverity());
		}

		IndexColumnMover mover = new IndexColumnMover(index, "B");
		mover.setOrdering(DatabaseIndex.DESCENDING);
		// No execute is called; the DDL comes from the mover's model, where B is now DESC and A
		// keeps DESC.
		assertTrue(ColumnSqlGenerator.generate(mover.getModel()).indexOf("(A DESC, B DESC)") > 0);
	}
}
