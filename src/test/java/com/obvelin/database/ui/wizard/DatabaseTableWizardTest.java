/*
 * Finishes the table wizard on a schema set up in a fresh project. The test supplies the page that
 * addPages would make and stores it in the wizard's private field by reflection. It then types a
 * table name, checks the page is complete and finishes, and verifies both the in-memory schema and
 * the schema file written into the project root.
 */
package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.page.DatabaseTableWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;

import java.lang.reflect.Field;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseTableWizardTest {

	/**
	 * Finishing the table wizard (as DatabaseTableAction opens it on a schema) adds a table of the
	 * typed name to the schema and writes the schema file of its connection. The page is made
	 * behind the licence check of the wizard's own addPages.
	 */
	@Test
	public void finishAddsTheTableAndSavesTheSchema() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbtable");
		project.create(null);
		project.open(null);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		DatabaseSchema schema = new DatabaseSchema(project);
		schema.setName("shop");
		// The schema is made a child of a connection, and addChildren must accept it.
		assertTrue(connection.addChildren(schema));
		// The schema file is placed in the project root, where the file lookup after finishing
		// expects to find it.
		schema.setLocation(project.getLocation().append(schema.getFileName()));

		DatabaseTableWizard wizard = new DatabaseTableWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		// The schema is handed to the wizard directly, so the empty selection passed to init has
		// nothing to supply.
		wizard.setSchema(schema);
		// The page is built on its own child shell of the workbench window, and the finally block
		// disposes it even when an assertion fails.
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// No wizard is passed to the constructor; addPage on the next line attaches the page
			// to this wizard.
			DatabaseTableWizardPage page = new DatabaseTableWizardPage(null, schema, "table");
			wizard.addPage(page);
			page.createControl(shell);
			// The wizard's private page field is filled here as addPages would fill it, so
			// finishing works on this page; setAccessible lets the test write the field.
			Field field = DatabaseTableWizard.class.getDeclaredField("page");
			field.setAccessible(true);
			field.set(wizard, page);
			Widgets.find(shell, Text.class).setText("ITEM");
			// Finishing is only attempted once the typed name makes the page complete.
			assertTrue(page.isPageComplete());
			assertTrue(wizard.performFinish());
		} finally {
			shell.dispose();
		}
		assertNotNull(schema.getTable("ITEM"));
		IFile file = project.getFile(schema.getFileName());
		assertTrue(file.exists());
		// The \A delimiter makes the whole stream one token, so next returns the entire file.
		Scanner scanner = new Scanner(file.getContents(), "UTF-8").useDelimiter("\\A");
		assertTrue(scanner.next().contains("ITEM"));
		scanner.close();
	}

}
