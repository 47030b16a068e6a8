package com.obvelin.database.ui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.LiveDatabase;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.SchemaFiles;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseReverseDelegateActionTest {

	/**
	 * Reversing a selected connection file that has no schema yet reads the live database's
	 * tables, columns and foreign keys over JDBC into a new schema file next to the connection;
	 * reversing again refreshes that file.
	 */
	@Test
	public void reverseWritesTheLiveTablesIntoTheSchemaFile() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbreverse");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("dbreverse." + DatabaseConnection.FILE_EXTENSION);
		DatabaseConnection connection = LiveDatabase.connection(project, "dbreverse");
		LiveDatabase.execute(connection, "CREATE TABLE customer (id INTEGER PRIMARY KEY, name VARCHAR(40) NOT NULL)",
				"CREATE TABLE orders (id INTEGER PRIMARY KEY, customer_id INTEGER REFERENCES customer(id))");
		connection.setLocation(file.getLocation());
		file.create(new ByteArrayInputStream(connection.toBytes()), true, null);

		DatabaseReverseDelegateAction action = new DatabaseReverseDelegateAction();
		action.selectionChanged(null, new StructuredSelection(file));
		action.run(null);

		IFile schemaFile = project.getFile("dbreverse." + DatabaseSchema.getFullExtension());
		assertTrue(schemaFile.exists());
		DatabaseSchema schema = new DatabaseSchema(project);
		schema.setLocation(schemaFile.getLocation());
		assertTrue(schema.load());
		assertEquals(2, schema.getTables().size());
		DatabaseTable orders = schema.getTable("orders");
		assertEquals(2, orders.getColumns().size());
		assertEquals("customer", ((DatabaseForeign) orders.getForeignKeys().get(0)).getForeignTable());
		assertTrue(schema.getTable("customer").getColumn("name").isRequired());

		// a second reverse on the schema file, which now exists, reads the database again into it
		LiveDatabase.execute(connection, "CREATE TABLE item (id INTEGER PRIMARY KEY)");
		action.selectionChanged(null, new StructuredSelection(schemaFile));
		action.run(null);
		assertTrue(schema.load());
		assertEquals(3, schema.getTables().size());
	}

	/**
	 * A selected file whose name has no extension is skipped, as any file the action does not
	 * know, and nothing is written.
	 */
	@Test
	public void aFileWithoutExtensionIsSkipped() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbreverseplain");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("README");
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		int members = project.members().length;

		DatabaseReverseDelegateAction action = new DatabaseReverseDelegateAction();
		action.selectionChanged(null, new StructuredSelection(file));
		action.run(null);

		assertEquals(members, project.members().length);
	}
}
