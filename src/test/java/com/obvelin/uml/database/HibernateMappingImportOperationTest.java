/*
 * Runs the Hibernate mapping import inside a running workbench. Each test makes its own workspace
 * project holding one Customer.hbm.xml, builds the import wizard's delegate and its page controls
 * by hand, sets the pages' target resources and then starts the import. The first test calls
 * HibernateMappingImportOperation directly and checks the schema and the saved files. The second
 * calls runImport with a target folder that does not yet exist. Both reach the delegate's pages
 * through static accessors on DatabaseHibernateMappingImportDelegateWizard.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.DatabaseHibernateMappingImportWizard;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.database.ui.wizard.DatabaseHibernateMappingImportDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.host.InHost;

import java.io.ByteArrayInputStream;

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
public class HibernateMappingImportOperationTest {

	/**
	 * The mapping import of selected mapping files (behind the wizard's licence check, so the
	 * delegate's pages are built here without the dialog) gives the new schema a table per mapped
	 * class and saves schema and connection in the chosen folder.
	 */
	@Test
	public void selectedMappingBecomesTablesOfTheSavedSchema() throws Exception {
		// Each test uses its own project name, since creating a project that already exists in the
		// workspace fails.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("hbmimport");
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("store");
		folder.create(true, true, null);
		IFile mapping = project.getFile("Customer.hbm.xml");
		// The mapping holds one class with an id and a name property of length 40, from which one
		// table is expected.
		mapping.create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n<hibernate-mapping package=\"shop\">"
				+ "<class name=\"shop.Customer\"><id name=\"id\" type=\"long\"/>"
				+ "<property name=\"name\" length=\"40\"/></class></hibernate-mapping>").getBytes()), true, null);

		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		DatabaseHibernateMappingImportWizard wizard = new DatabaseHibernateMappingImportWizard();
		// The dialog is built only for its side effect: JFace's WizardDialog constructor sets
		// itself as the wizard's container.
		new WizardDialog(shell, wizard);
		DatabaseHibernateMappingImportDelegateWizard delegate = new DatabaseHibernateMappingImportDelegateWizard(wizard, true);
		// The selection carries the mapping file, which tells the delegate which mappings to
		// import.
		delegate.initFromSelection(PlatformUI.getWorkbench(), new StructuredSelection(mapping));
		delegate.createPages();
		// All three pages point at the existing folder store, so the files the operation saves
		// land there.
		DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(delegate).setContainer(folder);
		DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(delegate).setSource(folder);
		DatabaseHibernateMappingImportDelegateWizard.getDtdPage(delegate).setResource(folder);
		Shell pageShell = new Shell(shell);
		// Every page gets its controls on a separate child shell before syncPages runs below.
		IWizardPage[] pages = wizard.getPages();
		for (int i = 0; i < pages.length; i++) {
			pages[i].createControl(pageShell);
		}
		delegate.syncPages(null);

		// The one-element array serves as an out parameter, and the operation stores its outcome
		// in success[0].
		boolean[] success = new boolean[1];
		new HibernateMappingImportOperation(delegate, success).run(new NullProgressMonitor());

		assertTrue(success[0]);
		DatabaseSchema schema = DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(delegate).getSchema();
		assertEquals(1, schema.getTables().size());
		// The name is compared upper-cased, so the test accepts either case for the table made
		// from shop.Customer.
		assertEquals("CUSTOMER", ((DatabaseTable) schema.getTables().get(0)).getName().toUpperCase());
		assertTrue(DatabaseHibernateMappingImportDelegateWizard.getSchemaPage(delegate).getGeneratedFile().exists());
		assertTrue(DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(delegate).getResource().exists());
	}

	/**
	 * Finishing with a target folder that does not exist yet makes the folder and saves the
	 * connection in it.
	 */
	@Test
	public void finishSavesIntoTheFolderItMakes() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("hbmnewfolder");
		project.create(null);
		project.open(null);
		IFile mapping = project.getFile("Customer.hbm.xml");
		mapping.create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n<hibernate-mapping package=\"shop\">"
				+ "<class name=\"shop.Customer\"><id name=\"id\" type=\"long\"/></class></hibernate-mapping>")
				.getBytes()), true, null);
		// This preference is changed for the test and reset to its default in finally, so later
		// tests see the usual value.
		DatabasePlugin.getPlugin().getPreferenceStore().setValue(DatabasePreferences.FIRST_OPTION, false);
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// A minimal wizard whose finish always succeeds gives a real dialog. create builds that
		// dialog's shell so it can serve as the import wizard's container.
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public boolean performFinish() {
				return true;
			}
		});
		try {
			dialog.create();
			DatabaseHibernateMappingImportWizard wizard = new DatabaseHibernateMappingImportWizard();
			wizard.setContainer(dialog);
			DatabaseHibernateMappingImportDelegateWizard delegate = new DatabaseHibernateMappingImportDelegateWizard(wizard, true);
			delegate.initFromSelection(PlatformUI.getWorkbench(), new StructuredSelection(mapping));
			delegate.createPages();
			IWizardPage[] pages = wizard.getPages();
			for (int i = 0; i < pages.length; i++) {
				pages[i].createControl(shell);
			}
			// WizardRuns.get fetches the delegate's folderPage and the connection page's namedPage
			// by field name and declaring class. The resource db names a folder that is not yet in
			// the project.
			DatabaseWizardFolderMainPage.getResourceGroup((DatabaseWizardFolderMainPage) WizardRuns.get(delegate,
					DatabaseHibernateMappingImportDelegateWizard.class, "folderPage")).setResource("db");
			((DatabaseNamedPage) WizardRuns.get(DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(delegate),
					DatabaseConnectionWizardPage.class, "namedPage")).setConnectionName("shop");

			// The import must succeed, and the saved connection's parent must be the project
			// folder db, which shows the folder was made.
			assertTrue(delegate.runImport());
			assertEquals(project.getFolder("db"), DatabaseHibernateMappingImportDelegateWizard.getConnectionPage(delegate)
					.getResource().getParent());
		} finally {
			// Closing the dialog and disposing the shell removes the widgets made above, even when
			// an assertion fails.
			dialog.close();
			shell.dispose();
			DatabasePlugin.getPlugin().getPreferenceStore().setToDefault(DatabasePreferences.FIRST_OPTION);
		}
	}
}
