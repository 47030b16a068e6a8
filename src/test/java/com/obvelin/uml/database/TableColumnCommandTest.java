package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TableColumnCommandTest {

	/**
	 * The table dialog's edit command, set as TableEditDialog2's OK sets it (new and old name,
	 * Java name, Torque id method): it renames the table and changes its settings; undo gives the
	 * table its old name and settings back.
	 */
	@Test
	public void editRenamesTheTableAndUndoRestoresIt() throws Exception {
		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read(("<database name=\"shop\"><table name=\"ORDERS\" javaName=\"Order\" idMethod=\"native\">"
				+ "<column name=\"ID\" primaryKey=\"true\" type=\"INTEGER\"/></table></database>").getBytes("UTF-8"));
		DatabaseTable orders = schema.getTable("ORDERS");

		TableColumnCommand command = new TableColumnCommand();
		command.setSchema(schema);
		command.setName("PURCHASES");
		command.setOwner("ORDERS");
		command.setEngine("Purchase");
		command.setCharset(orders.getJavaName());
		command.setDefaultValue("idbroker");
		command.setLength(orders.getTorqueIdMethod());
		command.execute();
		assertNull(schema.getTable("ORDERS"));
		assertEquals(orders, schema.getTable("PURCHASES"));
		assertEquals("Purchase", orders.getJavaName());
		assertEquals("idbroker", orders.getTorqueIdMethod());

		command.undo();
		assertEquals(orders, schema.getTable("ORDERS"));
		assertEquals("Order", orders.getJavaName());
		assertEquals("native", orders.getTorqueIdMethod());
	}
}
