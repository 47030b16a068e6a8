/*
 * Opens ForeignKeyDialog without blocking, fills its fields programmatically, presses OK and then
 * runs the command the dialog leaves behind against a schema read from XML. The dialog reaches the
 * ORDERS table through a proxied TableEditModel whose getSourceObject returns ORDERS and whose
 * getForeignKeyMap returns an empty map. The constructor's last flag is true when the test makes a
 * new key and false when it edits the stored one.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Button;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ForeignKeyDialogTest {

	/**
	 * Sets the name, optionally the first column mapping, and the local cardinality, then presses
	 * OK and returns the resulting command without executing it.
	 */
	private static Command okCommand(ForeignKeyDialog dialog, String name, String column, String cardinality) {
		// Without this, open would run the event loop and wait for a user, and the test would
		// hang.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			dialog.nameField.setText(name);
			// A null column leaves the dialog's first mapping as the dialog filled it in, which
			// the edit case relies on.
			if (column != null) {
				((ColumnDescriptor) dialog.getMappings().get(0)).setName(column);
			}
			dialog.localCardinality.setText(cardinality);
			dialog.okPressed();
		} finally {
			// The dialog is closed in finally so that a failing step still leaves no open shell.
			// getCommand is read after close, so the command must outlive the dialog's widgets.
			dialog.close();
		}
		return dialog.getCommand();
	}

	/**
	 * OK on a new key adds it with its column pair and local cardinality, and its undo takes it out;
	 * OK on the stored key renames it and changes its cardinality, keeping its column.
	 */
	@Test
	public void okMakesAndChangesTheKey() throws Exception {
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read(("<database name=\"shop\"><table name=\"CUSTOMER\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/></table><table name=\"ORDERS\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/><column name=\"CUSTOMER_ID\" type=\"INTEGER\"/></table></database>")
				.getBytes("UTF-8"));
		final DatabaseTable orders = schema.getTable("ORDERS");
		TableEditModel model = (TableEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TableEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						// Each call to getForeignKeyMap gets a new empty HashMap, so anything the
						// dialog puts there is not seen by later calls; all other methods answer
						// null.
						return name.equals("getSourceObject") ? orders : name.equals("getForeignKeyMap") ? new HashMap() : null;
					}
				});

		Command create = okCommand(new ForeignKeyDialog(model, "FK_ORDERS", "CUSTOMER", true), "FK_ORDERS",
				"CUSTOMER_ID", "0..3");
		create.execute();
		DatabaseForeign key = DatabaseForeign.getDatabaseForeign(orders.getForeignKeys(), "FK_ORDERS");
		assertEquals("CUSTOMER", key.getForeignTable());
		assertEquals("0..3", key.getLocalCardinality());
		DatabaseForeignColumn column = (DatabaseForeignColumn) key.getForeignColumns().get(0);
		assertEquals("CUSTOMER_ID", column.getName());
		// The test never names the referenced column; ID is CUSTOMER's only column and its primary
		// key.
		assertEquals("ID", column.getReferencedColumn());
		create.undo();
		assertEquals(0, orders.getForeignKeys().size());

		// The key is created again so that the edit dialog below has a stored FK_ORDERS to change.
		create.execute();
		Command edit = okCommand(new ForeignKeyDialog(model, "FK_ORDERS", "CUSTOMER", false), "FK_CUSTOMER", null,
				"1..*");
		edit.execute();
		// The key is looked up by position because its name changes to FK_CUSTOMER.
		key = (DatabaseForeign) orders.getForeignKeys().get(0);
		assertEquals("FK_CUSTOMER", key.getName());
		assertEquals("1..*", key.getLocalCardinality());
		assertEquals(1, key.getForeignColumns().size());
	}

	/**
	 * Clearing the name of a key the dialog would take turns OK off again.
	 */
	@Test
	public void clearedNameTurnsOkOff() throws Exception {
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read(("<database name=\"shop\"><table name=\"CUSTOMER\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/></table><table name=\"ORDERS\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/><column name=\"CUSTOMER_ID\" type=\"INTEGER\"/></table></database>")
				.getBytes("UTF-8"));
		final DatabaseTable orders = schema.getTable("ORDERS");
		TableEditModel model = (TableEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TableEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						return name.equals("getSourceObject") ? orders : name.equals("getForeignKeyMap") ? new HashMap() : null;
					}
				});

		ForeignKeyDialog dialog = new ForeignKeyDialog(model, "FK_ORDERS", "CUSTOMER", true);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			((ColumnDescriptor) dialog.getMappings().get(0)).setName("CUSTOMER_ID");
			dialog.localCardinality.setText("0..3");
			// The default button is the OK button, and it is enabled once the name, column and
			// cardinality are filled in.
			Button ok = dialog.getShell().getDefaultButton();
			assertTrue(ok.isEnabled());
			dialog.nameField.setText("");
			assertFalse(ok.isEnabled());
		} finally {
			dialog.close();
		}
	}
}
