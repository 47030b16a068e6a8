/*
 * Drives the foreign key page for the ORDERS table of a schema read from inline XML. It checks the
 * page's status and proposed key name as a column is chosen, then passes the page's values to
 * ForeignKeyBuilder and checks the key that the builder adds to ORDERS.
 */
package com.obvelin.database.ui.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.ForeignKeyBuilder;
import com.obvelin.host.Widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseForeignPageTest {


	/**
	 * The key tab of a new key refuses it until columns matching the referenced primary key are
	 * chosen, names it after the two tables, and the values it gives make the key, as the wizard
	 * page builds it.
	 */
	@Test
	public void tabValuesMakeTheKey() throws Exception {
		// The schema has no parent and is never saved; read only parses the given bytes.
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read(("<database name=\"shop\"><table name=\"CUSTOMER\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/></table><table name=\"ORDERS\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/><column name=\"CUSTOMER_ID\" type=\"INTEGER\"/></table></database>")
				.getBytes("UTF-8"));
		DatabaseTable orders = schema.getTable("ORDERS");
		// The page's controls need a shell, which is disposed in the finally block even when an
		// assertion fails.
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			DatabaseForeignPage page = new DatabaseForeignPage(null, orders);
			page.createControl(shell);
			// A non-null status means the page refuses the key while no column is chosen.
			assertNotNull(page.getStatus());
			// The List found in the shell is taken to be the ORDERS column list.
			List columns = Widgets.find(shell, List.class);
			columns.select(columns.indexOf("CUSTOMER_ID"));
			// Choosing CUSTOMER_ID, which matches CUSTOMER's one INTEGER primary key column,
			// clears the status.
			assertNull(page.getStatus());
			// The name joins FK_, the table ORDERS and the referenced table CUSTOMER with
			// underscores.
			assertEquals("FK_ORDERS_CUSTOMER", page.getForeignKeyName());

			ForeignKeyBuilder builder = new ForeignKeyBuilder(orders, page.getForeignKeyName(), page
					.getReferencedTable());
			// The page gives the rules as strings, so a non-numeric value would throw
			// NumberFormatException here.
			builder.setUpdateRule(Integer.parseInt(page.getUpdateRule()));
			builder.setDeleteRule(Integer.parseInt(page.getDeleteRule()));
			builder.setDeferrability(page.getDeferrability());
			builder.setColumns(page.getColumns());
			builder.setReferencedColumns(page.getReferencedColumns());
			assertEquals(0, builder.execute().getSeverity());
			DatabaseForeign key = (DatabaseForeign) orders.getForeignKeys().get(0);
			assertEquals("CUSTOMER", key.getForeignTable());
			// The delete rule left untouched on the page ends up as NONE.
			assertEquals(DatabaseForeign.NONE, key.getOnDelete());
			// The referenced column is ID, CUSTOMER's primary key.
			assertEquals("ID", ((DatabaseForeignColumn) key.getForeignColumns().get(0)).getReferencedColumn());
		} finally {
			shell.dispose();
		}
	}
}
