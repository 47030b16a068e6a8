/*
 * Checks that the index dialog's OK produces an undoable command, first for a new index and then
 * for an edit of that stored index. A schema read from inline XML supplies the table, and a
 * dynamic proxy stands in for the table edit model, answering only getSourceObject. Each dialog is
 * opened without blocking, filled, confirmed and closed. The command it yields is then executed
 * against the real table. Undo and a second execute of the same command leave a stored index,
 * which the second dialog edits.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.gef.commands.Command;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class IndexEditDialogTest {

	/**
	 * OK on a new index adds it with its listed column in its order, and undo takes it out; OK on
	 * the stored index changes the order of its kept column.
	 */
	@Test
	public void okAddsTheIndexWithItsColumns() throws Exception {
		DatabaseSchema schema = new DatabaseSchema(null);
		// The XML gives ORDERS the column CUSTOMER_ID that the new index lists.
		schema.read(("<database name=\"shop\"><table name=\"ORDERS\"><column name=\"ID\" primaryKey=\"true\""
				+ " type=\"INTEGER\"/><column name=\"CUSTOMER_ID\" type=\"INTEGER\"/></table></database>")
				.getBytes("UTF-8"));
		final DatabaseTable orders = schema.getTable("ORDERS");
		// Any proxy method other than getSourceObject returns null, so a call to a method with a
		// primitive return type would fail on unboxing.
		TableEditModel model = (TableEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TableEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSourceObject") ? orders : null;
					}
				});

		// The dialog gets no index model and true as its last argument here, while the edit run
		// below passes both; the assertions after this run expect a new index.
		IndexEditDialog dialog = new IndexEditDialog(model, null, new ArrayList(), true);
		// Without this, JFace's open() would run its event loop until the dialog closed, and the
		// test would hang.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			dialog.nameField.setText("IX_CUSTOMER");
			ColumnDescriptor column = new ColumnDescriptor();
			column.setName("CUSTOMER_ID");
			column.setProperty("l", DatabaseIndex.DESCENDING);
			dialog.columns.add(column);
			// The close in the finally block runs even if filling the dialog fails, and the
			// command is read only after close, so what okPressed builds must outlive the dialog's
			// widgets.
			dialog.okPressed();
		} finally {
			dialog.close();
		}
		Command command = dialog.getCommand();
		command.execute();
		DatabaseIndex index = DatabaseIndex.findIndex(orders.getIndexes(), "IX_CUSTOMER");
		DatabaseIndexColumn indexColumn = (DatabaseIndexColumn) index.getIndexColumns().get(0);
		assertEquals("CUSTOMER_ID", indexColumn.getName());
		assertEquals(DatabaseIndex.DESCENDING, indexColumn.getOrder());
		command.undo();
		// findIndex gives null for a name the table no longer holds, which shows that undo removed
		// the index.
		assertEquals(null, DatabaseIndex.findIndex(orders.getIndexes(), "IX_CUSTOMER"));

		// The same command runs again after its undo, so the second part has a stored index to
		// edit.
		command.execute();
		final DatabaseIndex stored = DatabaseIndex.findIndex(orders.getIndexes(), "IX_CUSTOMER");
		// Every call other than getSourceObject answers with the one-column list, whatever the
		// method.
		IndexEditModel indexModel = (IndexEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IndexEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSourceObject") ? stored : Collections
								.singletonList("CUSTOMER_ID");
					}
				});
		dialog = new IndexEditDialog(model, indexModel, new ArrayList(), false);
		// Unlike the first run, the name is assigned to the field before open rather than typed
		// into the text widget afterwards.
		dialog.name = "IX_CUSTOMER";
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			((ColumnDescriptor) dialog.columns.get(0)).setProperty("l", DatabaseIndex.ASCENDING);
			dialog.okPressed();
		} finally {
			dialog.close();
		}
		dialog.getCommand().execute();
		// The order is read from the object found before the edit, so the command must change that
		// index in place.
		indexColumn = (DatabaseIndexColumn) stored.getIndexColumns().get(0);
		assertEquals(DatabaseIndex.ASCENDING, indexColumn.getOrder());
	}
}
