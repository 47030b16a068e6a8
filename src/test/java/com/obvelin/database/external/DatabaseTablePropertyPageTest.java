package com.obvelin.database.external;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;

import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferencePageContainer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseTablePropertyPageTest {

	/**
	 * OK on the property page of a table of a workspace schema (a table with no id method, as a
	 * reverse writes it) renames the table to the name typed on its table tab and writes the schema
	 * file of its connection.
	 */
	@Test
	public void okRenamesTheTableAndSavesTheSchema() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbtableprops");
		project.create(null);
		project.open(null);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		DatabaseSchema schema = new DatabaseSchema(project);
		schema.read("<database name=\"shop\"><table name=\"ITEM\"><column name=\"ID\" type=\"INTEGER\"/></table></database>"
				.getBytes("UTF-8"));
		schema.setName("shop");
		assertTrue(connection.addChildren(schema));
		schema.setLocation(project.getLocation().append(schema.getFileName()));

		DatabaseTablePropertyPage page = new DatabaseTablePropertyPage();
		page.setElement(schema.getTable("ITEM"));
		// the properties dialog's part: the page reports its validity to it
		page.setContainer(new IPreferencePageContainer() {
			public IPreferenceStore getPreferenceStore() {
				return null;
			}

			public void updateButtons() {
			}

			public void updateMessage() {
			}

			public void updateTitle() {
			}
		});
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			page.createControl(shell);
			Widgets.find(shell, Text.class).setText("ARTICLE");
			assertTrue(page.performOk());
		} finally {
			shell.dispose();
		}
		assertNull(schema.getTable("ITEM"));
		assertNotNull(schema.getTable("ARTICLE"));
		IFile file = project.getFile(schema.getFileName());
		Scanner scanner = new Scanner(file.getContents(), "UTF-8").useDelimiter("\\A");
		assertTrue(scanner.next().contains("ARTICLE"));
		scanner.close();
	}

}
