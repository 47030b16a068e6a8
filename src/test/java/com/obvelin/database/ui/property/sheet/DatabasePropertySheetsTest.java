package com.obvelin.database.ui.property.sheet;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.view.DatabaseExplorerContentProvider;
import com.obvelin.host.InHost;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabasePropertySheetsTest {

	/**
	 * A connection, then a domain and a table of its schema, selected in the Database Explorer show
	 * their sheets' values in its Properties page.
	 */
	@Test
	public void explorerSelectionShowsTheSheet() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbsheets");
		project.create(null);
		project.open(null);
		DatabaseSchema schema = new DatabaseSchema(project);
		schema.setName("shop");
		schema.setLocation(project.getFile("shop." + DatabaseSchema.FILE_EXTENSION).getLocation());
		DatabaseDomain domain = new DatabaseDomain(schema, "money");
		domain.setType("DECIMAL");
		schema.addChildren(domain);
		DatabaseTable table = new DatabaseTable(schema, "orders");
		table.setTorqueIdMethod("native");
		schema.addChildren(table);
		schema.save();
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		connection.setDriver("org.postgresql.Driver");
		connection.setUrl("jdbc:postgresql:shop");
		connection.addChildren(schema);
		IFile file = project.getFile("shop." + DatabaseConnection.FILE_EXTENSION);
		file.create(new ByteArrayInputStream(connection.toBytes()), true, null);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);

		// The explorer is behind the licence check: its tree's content and its Properties page
		// (a plain PropertySheetPage, which it gives as its IPropertySheetPage adapter) stand in.
		Object[] children = new DatabaseExplorerContentProvider().getChildren(project);
		DatabaseConnection shown = null;
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof DatabaseConnection) {
				shown = (DatabaseConnection) children[i];
			}
		}
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		PropertySheetPage properties = new PropertySheetPage();
		properties.createControl(shell);

		properties.selectionChanged(null, new StructuredSelection(shown));
		assertTrue(values(properties).contains("jdbc:postgresql:shop"));

		// the explorer's refresh loads the schema file; its domain then shows under it
		DatabaseSchema shownSchema = shown.getSchema();
		shownSchema.load();
		properties.selectionChanged(null, new StructuredSelection(shownSchema.getDomains().get(0)));
		List values = values(properties);
		assertTrue(values.toString(), values.contains("DECIMAL") && values.contains("shop"));
		properties.selectionChanged(null, new StructuredSelection(shownSchema.getTables().get(0)));
		values = values(properties);
		shell.dispose();
		assertTrue(values.toString(), values.contains("native"));
	}

	/**
	 * The Torque sub-sheet of a schema lists size, precision and scale for the sized id method only,
	 * the type the schema wizard stores with setSchemaType.
	 */
	@Test
	public void torqueSheetShowsTheSizeOfTheSizedType() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbsized");
		project.create(null);
		project.open(null);
		DatabaseSchema schema = new DatabaseSchema(project);
		schema.setName("sized");
		schema.setLocation(project.getFile("sized." + DatabaseSchema.FILE_EXTENSION).getLocation());
		schema.save();
		schema.setSize("17");
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		PropertySheetPage properties = new PropertySheetPage();
		properties.createControl(shell);

		schema.setSchemaType("native");
		properties.selectionChanged(null, new StructuredSelection(schema));
		List values = values(properties);
		assertTrue(values.toString(), values.contains("native") && !values.contains("17"));
		schema.setSchemaType(DatabaseSchema.TYPE_WITH_SIZE);
		properties.selectionChanged(null, StructuredSelection.EMPTY);
		properties.selectionChanged(null, new StructuredSelection(schema));
		values = values(properties);
		shell.dispose();
		assertTrue(values.toString(), values.contains(DatabaseSchema.TYPE_WITH_SIZE) && values.contains("17"));
	}

	/**
	 * The value column of the page's rows, categories opened.
	 */
	private static List values(PropertySheetPage properties) {
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
		}
		List values = new ArrayList();
		collect(((Tree) properties.getControl()).getItems(), values);
		return values;
	}

	private static void collect(TreeItem[] items, List values) {
		for (TreeItem item : items) {
			values.add(item.getText(1));
			if (item.getItemCount() > 0) {
				// the viewer makes a nested sheet's rows when its tree sends the expand event
				Event expand = new Event();
				expand.item = item;
				item.getParent().notifyListeners(SWT.Expand, expand);
				item.setExpanded(true);
				collect(item.getItems(), values);
			}
		}
	}
}
