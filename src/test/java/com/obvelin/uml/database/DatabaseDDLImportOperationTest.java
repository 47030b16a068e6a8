/*
 * Drives the DDL import wizard in the host workbench without opening its dialog. Each test makes a
 * project with a SQL script, has the delegate wizard create its pages, builds their controls, and
 * fills in what a user would enter. The first test runs the import operation directly and checks
 * the merged schema and the saved files. The second calls the delegate's runOperation and checks
 * that a target folder which does not yet exist is made and receives the connection. The
 * delegate's pages must exist, via createPages, before their controls are built.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.DatabaseDDLImportWizard;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.database.ui.wizard.DatabaseDDLImportDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.host.InHost;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseDDLImportOperationTest {

	/**
	 * The DDL import (behind the wizard's licence check, so the delegate's pages are built here
	 * without the dialog) merges the script's tables into the new schema and saves connection and
	 * schema in the chosen folder.
	 */
	@Test
	public void scriptTablesLandInTheSavedSchema() throws Exception {
		// IProject.create throws if the project already exists, so each test uses its own project
		// name.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ddlimport");
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("shop");
		folder.create(true, true, null);
		IFile script = project.getFile("shop.sql");
		// The script makes two tables; the check below looks for ORDERS.
		script.create(new ByteArrayInputStream(("CREATE TABLE CUSTOMER (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(40));\n"
				+ "CREATE TABLE ORDERS (ID BIGINT NOT NULL PRIMARY KEY, CUSTOMER_ID INT);").getBytes()), true, null);

		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		DatabaseDDLImportWizard wizard = new DatabaseDDLImportWizard();
		// The dialog is built but never opened; constructing it makes it the import wizard's
		// container.
		new WizardDialog(shell, wizard);
		ArrayList files = new ArrayList();
		files.add(script);
		// The delegate takes the outer wizard and the list of script files to import.
		DatabaseDDLImportDelegateWizard delegate = new DatabaseDDLImportDelegateWizard(wizard, files);
		delegate.initSelection(PlatformUI.getWorkbench(), new StructuredSelection(folder));
		delegate.createPages();
		// The connection, schema and schema DTD pages are pointed at the shop folder before any
		// page control exists.
		DatabaseDDLImportDelegateWizard.getConnectionPage(delegate).setContainer(folder);
		DatabaseDDLImportDelegateWizard.getSchemaPage(delegate).setSource(folder);
		DatabaseDDLImportDelegateWizard.getSchemaDtdPage(delegate).setResource(folder);
		Shell pageShell = new Shell(shell);
		IWizardPage[] pages = wizard.getPages();
		// Pages are read from the outer wizard, so createPages has added the delegate's pages
		// there.
		for (int i = 0; i < pages.length; i++) {
			pages[i].createControl(pageShell);
		}
		// Called after every page control exists; the argument is null.
		delegate.updatePageContainers(null);

		// The one-element array lets the operation hand its result back to the test.
		boolean[] success = new boolean[1];
		// The operation runs on the test thread with a monitor that ignores progress.
		new DatabaseDDLImportOperation(delegate, success).run(new NullProgressMonitor());

		assertTrue(success[0]);
		DatabaseSchema schema = DatabaseDDLImportDelegateWizard.getSchemaPage(delegate).getSchema();
		assertNotNull(DatabaseTable.findByName(schema.getTables(), "ORDERS"));
		assertTrue(DatabaseDDLImportDelegateWizard.getSchemaPage(delegate).getGeneratedFile().exists());
		assertTrue(DatabaseDDLImportDelegateWizard.getConnectionPage(delegate).getResource().exists());
	}

	/**
	 * Finishing with a target folder that does not exist yet makes the folder and saves the
	 * connection in it.
	 */
	@Test
	public void finishSavesIntoTheFolderItMakes() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ddlnewfolder");
		project.create(null);
		project.open(null);
		IFile script = project.getFile("shop.sql");
		script.create(new ByteArrayInputStream("CREATE TABLE CUSTOMER (ID INT NOT NULL PRIMARY KEY);".getBytes()), true,
				null);
		// FIRST_OPTION is turned off for this run; the finally block resets it so later tests see
		// the default value.
		DatabasePlugin.getPlugin().getPreferenceStore().setValue(DatabasePreferences.FIRST_OPTION, false);
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// The dialog hosts an empty wizard whose finish always succeeds; the import wizard is
		// attached to the dialog separately through setContainer.
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public boolean performFinish() {
				return true;
			}
		});
		try {
			// create builds the dialog's controls without opening it, so the import wizard's
			// container has a shell.
			dialog.create();
			DatabaseDDLImportWizard wizard = new DatabaseDDLImportWizard();
			wizard.setContainer(dialog);
			ArrayList files = new ArrayList();
			files.add(script);
			DatabaseDDLImportDelegateWizard delegate = new DatabaseDDLImportDelegateWizard(wizard, files);
			delegate.initSelection(PlatformUI.getWorkbench(), new StructuredSelection(project));
			delegate.createPages();
			IWizardPage[] pages = wizard.getPages();
			for (int i = 0; i < pages.length; i++) {
				pages[i].createControl(shell);
			}
			// Points the folder page at "db", a folder the project does not have yet, and names
			// the connection shop.
			DatabaseWizardFolderMainPage.getResourceGroup((DatabaseWizardFolderMainPage) WizardRuns.get(delegate,
					DatabaseDDLImportDelegateWizard.class, "folderPage")).setResource("db");
			((DatabaseNamedPage) WizardRuns.get(DatabaseDDLImportDelegateWizard.getConnectionPage(delegate),
					DatabaseConnectionWizardPage.class, "namedPage")).setConnectionName("shop");

			// runOperation must succeed and must have made folder db, which then holds the
			// connection file.
			assertTrue(delegate.runOperation());
			assertEquals(project.getFolder("db"), DatabaseDDLImportDelegateWizard.getConnectionPage(delegate)
					.getResource().getParent());
		} finally {
			// Closing the dialog, disposing the shell and resetting the preference all happen even
			// when an assertion fails.
			dialog.close();
			shell.dispose();
			DatabasePlugin.getPlugin().getPreferenceStore().setToDefault(DatabasePreferences.FIRST_OPTION);
		}
	}
}
