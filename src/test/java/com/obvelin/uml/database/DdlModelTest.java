/*
 * Writes DDL scripts to temporary files, runs them through DdlModel.performImport and inspects the
 * DatabaseTable objects that getItems returns. Each model is built on a file path, so the file is
 * read when performImport runs. The first test rewrites the file and imports again to check
 * validity.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseTable;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

public class DdlModelTest {

	/**
	 * A DDL script (as the DDL import page reads it) gives its tables with their columns, keys and
	 * indexes; a script without tables is not valid.
	 */
	@Test
	public void scriptGivesTablesColumnsAndKeys() throws Exception {
		File script = File.createTempFile("import", ".sql");
		script.deleteOnExit();
		// Besides two CREATE TABLE statements, the script holds a comment line, an ALTER TABLE
		// foreign key, a separate CREATE INDEX and an INSERT. The import must attach the key and
		// the index to tables already read and skip statements that make no table.
		Files.write(script.toPath(), ("-- customers\n"
				+ "CREATE TABLE CUSTOMER (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(40) DEFAULT 'n/a', RATE DECIMAL(8,2));\n"
				+ "CREATE TABLE ORDERS (ID BIGINT NOT NULL, CUSTOMER_ID INT, CONSTRAINT PK_ORDERS PRIMARY KEY (ID));\n"
				+ "ALTER TABLE ORDERS ADD CONSTRAINT FK_CUST FOREIGN KEY (CUSTOMER_ID) REFERENCES CUSTOMER (ID) ON DELETE CASCADE;\n"
				+ "CREATE UNIQUE INDEX IX_NAME ON CUSTOMER (NAME DESC);\n"
				+ "INSERT INTO CUSTOMER VALUES (1, 'a', 1.5);").getBytes());
		DdlModel model = new DdlModel(script.getPath());
		model.performImport(new NullProgressMonitor());

		assertTrue(model.isValid());
		// The list is expected in script order, with CUSTOMER at index 0 and ORDERS at index 1;
		// the INSERT adds nothing, which gives a size of 2.
		List tables = model.getItems();
		assertEquals(2, tables.size());
		DatabaseTable customer = (DatabaseTable) tables.get(0);
		DatabaseColumn name = customer.getColumn("NAME");
		assertEquals("VARCHAR", name.getType());
		// Size and scale come back as strings: VARCHAR(40) yields "40" and DECIMAL(8,2) yields
		// scale "2". The default loses its quotes, so 'n/a' becomes n/a.
		assertEquals("40", name.getSize());
		assertEquals("n/a", name.getDefaultValue());
		assertEquals("2", customer.getColumn("RATE").getScale());
		assertTrue(customer.getColumn("ID").isPrimaryIndexColumn());
		DatabaseIndex index = DatabaseIndex.findIndex(customer.getIndexes(), "IX_NAME");
		assertTrue(index.isUnique());

		DatabaseTable orders = (DatabaseTable) tables.get(1);
		// ORDERS declares its key as a named constraint, so the primary index takes the name
		// PK_ORDERS.
		assertEquals("PK_ORDERS", orders.getPrimaryIndex().getName());
		DatabaseForeign key = (DatabaseForeign) orders.getForeignKeys().get(0);
		assertEquals("CUSTOMER", key.getForeignTable());
		// ON DELETE CASCADE is expected back in lower case.
		assertEquals("cascade", key.getOnDelete());
		assertEquals("ID", ((DatabaseForeignColumn) key.getForeignColumns().get(0)).getReferencedColumn());

		// The same file is overwritten with a script that creates no table, and the same model
		// imports again, so validity follows the latest import.
		Files.write(script.toPath(), "DROP TABLE CUSTOMER;".getBytes());
		model.performImport(new NullProgressMonitor());
		assertFalse(model.isValid());
	}

	/**
	 * A dump's table-level KEY and CHECK entries, a CHECK clause, a parenthesised or negative
	 * DEFAULT are no columns and end no table; a column named KEY stays a column.
	 */
	@Test
	public void dumpEntriesAreSkippedAndColumnsKept() throws Exception {
		File script = File.createTempFile("dump", ".sql");
		script.deleteOnExit();
		// Tracing the list: ID, QTY, FLAG, KEY VARCHAR(10) and NAME are columns, while KEY IX_QTY
		// (QTY) and CHECK (ID <> QTY) are not, which gives five. The CHECK and ((0)) parentheses
		// must not close the table before NAME is read.
		Files.write(script.toPath(), ("CREATE TABLE ITEM (ID INT DEFAULT -1, QTY INT CHECK (QTY > 0), "
				+ "FLAG INT DEFAULT ((0)), KEY VARCHAR(10), KEY IX_QTY (QTY), CHECK (ID <> QTY), NAME CHAR(5));").getBytes());
		DdlModel model = new DdlModel(script.getPath());
		model.performImport(new NullProgressMonitor());

		DatabaseTable item = (DatabaseTable) model.getItems().get(0);
		assertEquals(5, item.getColumns().size());
		assertEquals("-1", item.getColumn("ID").getDefaultValue());
		assertEquals("10", item.getColumn("KEY").getSize());
		assertEquals("CHAR", item.getColumn("NAME").getType());
	}
}
