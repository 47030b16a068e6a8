/*
 * Builds a two-table schema in memory with an empty foreign key FK from ORDERS to CUSTOMER, then
 * drives ColumnNameCommand and ForeignColumnCommand against it. The commands reach the table only
 * through a TableEditModel, which the tests fake with a dynamic proxy whose getSourceObject
 * returns ORDERS. Each test checks the key's column list after executes and undos.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

public class ForeignColumnCommandTest {

	/**
	 * The table dialog's foreign column steps act on the key they name: ColumnNameCommand adds a
	 * column pair to key FK, ForeignColumnCommand takes it out again and its undo puts it back with
	 * its referenced column.
	 */
	@Test
	public void columnIsAddedRemovedAndRestoredOnTheNamedKey() {
		// The schema has no parent. TableColumnModel and ColumnBuilder add the two tables and one
		// column to each before the key is made.
		DatabaseSchema schema = new DatabaseSchema(null);
		new TableColumnModel(schema, "CUSTOMER").execute();
		new TableColumnModel(schema, "ORDERS").execute();
		new ColumnBuilder(schema.getTable("CUSTOMER"), "ID").perform();
		final DatabaseTable orders = schema.getTable("ORDERS");
		new ColumnBuilder(orders, "CUSTOMER_ID").perform();
		// The key starts without column pairs and only its foreign table is set, so the counts of
		// 0 or 1 below come from the commands alone.
		DatabaseForeign key = new DatabaseForeign(orders, "FK");
		key.setForeignTable("CUSTOMER");
		orders.addChildren(key);
		// java.lang.reflect.Proxy requires TableEditModel to be an interface. Every call other
		// than getSourceObject answers null, and a method with a primitive return type would then
		// throw NullPointerException, so the commands may use only getSourceObject or calls that
		// tolerate null.
		TableEditModel model = (TableEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TableEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSourceObject") ? orders : null;
					}
				});

		ColumnNameCommand add = new ColumnNameCommand();
		add.setTableModel(model);
		add.setForeignKeyName("FK");
		add.setColumnName("CUSTOMER_ID");
		// The column name is the local column CUSTOMER_ID and the new column name is the
		// referenced ID, which gives the pair CUSTOMER_ID to ID.
		add.setNewColumnName("ID");
		add.execute();
		assertEquals(1, key.getForeignColumns().size());

		ForeignColumnCommand remove = new ForeignColumnCommand();
		remove.setTableModel(model);
		remove.setForeignKeyName("FK");
		remove.setColumnName("CUSTOMER_ID");
		remove.execute();
		assertEquals(0, key.getForeignColumns().size());
		// Undo must restore both halves of the pair, the local name and its referenced column, as
		// checked below.
		remove.undo();
		List columns = key.getForeignColumns();
		assertEquals(1, columns.size());
		assertEquals("CUSTOMER_ID", ((DatabaseObject) columns.get(0)).getName());
		assertEquals("ID", ((DatabaseForeignColumn) columns.get(0)).getReferencedColumn());
	}

	/**
	 * A second execute that the check refuses (the column is gone from the key) performs nothing,
	 * so its undo puts nothing back.
	 */
	@Test
	public void undoAfterARefusedExecuteChangesNothing() {
		DatabaseSchema schema = new DatabaseSchema(null);
		new TableColumnModel(schema, "CUSTOMER").execute();
		new TableColumnModel(schema, "ORDERS").execute();
		new ColumnBuilder(schema.getTable("CUSTOMER"), "ID").perform();
		final DatabaseTable orders = schema.getTable("ORDERS");
		new ColumnBuilder(orders, "CUSTOMER_ID").perform();
		DatabaseForeign key = new DatabaseForeign(orders, "FK");
		key.setForeignTable("CUSTOMER");
		orders.addChildren(key);
		TableEditModel model = (TableEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TableEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSourceObject") ? orders : null;
					}
				});
		ColumnNameCommand add = new ColumnNameCommand();
		add.setTableModel(model);
		add.setForeignKeyName("FK");
		add.setColumnName("CUSTOMER_ID");
		add.setNewColumnName("ID");
		add.execute();
		ForeignColumnCommand remove = new ForeignColumnCommand();
		remove.setTableModel(model);
		remove.setForeignKeyName("FK");
		remove.setColumnName("CUSTOMER_ID");
		remove.execute();
		// The undos run in reverse order of the executes, as a command stack would, and leave the
		// key empty again.
		remove.undo();
		add.undo();
		assertEquals(0, key.getForeignColumns().size());

		// CUSTOMER_ID is no longer in FK, so this execute is refused. The undo that follows must
		// not bring back the pair removed by the earlier execute.
		remove.execute();
		remove.undo();
		assertEquals(0, key.getForeignColumns().size());
	}
}
