/*
 * Exercises the Torque schema import in the workbench host. One test reads a Torque file into a
 * source schema, then builds the import wizard's delegate pages without showing the dialog. It
 * points every page at one folder, runs the import operation and checks the saved schema and
 * connection. The other drives the file import page's path field through a good, an invalid and
 * the good file again, and checks which tables the page ends up offering. Each test creates its
 * own project name, because creating a project that already exists fails.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.DatabaseTorqueMappingImportWizard;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.DatabaseTorqueMappingImportDelegateWizard;
import com.obvelin.database.ui.wizard.page.ExternalTorqueMappingFileImportPage;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TorqueMappingImportOperationTest {

	/**
	 * The Torque schema import (behind the wizard's licence check, so the delegate's pages are
	 * built here without the dialog) puts the tables of a Torque schema file, read as the import
	 * page reads it, into the new schema and saves schema and connection in the chosen folder.
	 */
	@Test
	public void torqueTablesLandInTheSavedSchema() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("torqueimport");
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("library");
		folder.create(true, true, null);
		IFile file = project.getFile("library-schema.xml");
		// The DOCTYPE names the Torque database DTD; the table has a required integer primary key
		// and a sized VARCHAR column.
		file.create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE database SYSTEM \"http://db.apache.org/torque/dtd/database_3_3.dtd\">\n"
				+ "<database name=\"library\"><table name=\"BOOK\"><column name=\"ID\" required=\"true\""
				+ " primaryKey=\"true\" type=\"INTEGER\"/><column name=\"TITLE\" type=\"VARCHAR\" size=\"80\"/>"
				+ "</table></database>").getBytes()), true, null);
		// The source schema is rooted at the file's container, cleared, given the file's path and
		// loaded from it; validation must pass before update.
		DatabaseSchema source = new DatabaseSchema(file.getParent());
		source.setResource(file);
		source.clear();
		source.setFilePath(file.getLocation());
		source.load(source.getFilePath());
		assertTrue(source.validate(true));
		source.update();

		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		DatabaseTorqueMappingImportWizard wizard = new DatabaseTorqueMappingImportWizard();
		// The dialog is never opened, but constructing a WizardDialog sets it as the wizard's
		// container, which the delegate's pages can then reach.
		new WizardDialog(shell, wizard);
		// The delegate gets the tables read from the Torque file as its source elements.
		DatabaseTorqueMappingImportDelegateWizard delegate = new DatabaseTorqueMappingImportDelegateWizard(wizard,
				source.getChildren());
		delegate.initSelection(PlatformUI.getWorkbench(), new StructuredSelection(folder));
		delegate.createPages();
		// Connection, schema and DTD pages all target the same folder, so every saved file lands
		// in "library".
		DatabaseTorqueMappingImportDelegateWizard.getConnectionPage(delegate).setContainer(folder);
		DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(delegate).setSource(folder);
		DatabaseTorqueMappingImportDelegateWizard.getSchemaDtdPage(delegate).setResource(folder);
		Shell pageShell = new Shell(shell);
		// Controls are created for the outer wizard's pages in a child shell, standing in for what
		// the unopened dialog would do.
		IWizardPage[] pages = wizard.getPages();
		for (int i = 0; i < pages.length; i++) {
			pages[i].createControl(pageShell);
		}
		// It is called with a null event, after all page controls exist.
		delegate.handleEvent(null);

		// The one-element array is the operation's result slot; it starts false, so the assertion
		// shows the operation set it.
		boolean[] success = new boolean[1];
		// The NullProgressMonitor lets the operation run synchronously with no progress shown.
		new TorqueMappingImportOperation(delegate, success).run(new NullProgressMonitor());

		assertTrue(success[0]);
		DatabaseSchema schema = DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(delegate).getSchema();
		// findByName gives null when the table is absent, so this checks that BOOK was carried
		// into the page's schema.
		assertNotNull(DatabaseTable.findByName(schema.getTables(), "BOOK"));
		assertTrue(DatabaseTorqueMappingImportDelegateWizard.getSchemaPage(delegate).getGeneratedFile().exists());
		assertTrue(DatabaseTorqueMappingImportDelegateWizard.getConnectionPage(delegate).getResource().exists());
	}

	/**
	 * Going back on the import page to a schema file that was read, after a file whose schema is
	 * not valid, reads the first file again: the page offers its tables, not the invalid file's.
	 */
	@Test
	public void backToTheReadFileAfterAnInvalidOneOffersItsTables() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("torqueback");
		project.create(null);
		project.open(null);
		// Both files share the XML declaration and the DOCTYPE; only the database element differs.
		String head = "<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE database SYSTEM \"http://db.apache.org/torque/dtd/database_3_3.dtd\">\n";
		IFile good = project.getFile("good-schema.xml");
		good.create(new ByteArrayInputStream((head + "<database name=\"good\"><table name=\"BOOK\">"
				+ "<column name=\"ID\" required=\"true\" primaryKey=\"true\" type=\"INTEGER\"/></table></database>")
				.getBytes()), true, null);
		IFile bad = project.getFile("bad-schema.xml");
		// Its one table has no columns, which the test treats as the invalid schema.
		bad.create(new ByteArrayInputStream((head + "<database name=\"bad\"><table name=\"EMPTY\"/></database>")
				.getBytes()), true, null);

		ExternalTorqueMappingFileImportPage page = new ExternalTorqueMappingFileImportPage(null, "import");
		// A minimal wizard whose finish always succeeds hosts the page on its own.
		Wizard wizard = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		wizard.addPage(page);
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		WizardDialog dialog = new WizardDialog(shell, wizard);
		try {
			// create() builds the page controls without opening the dialog, so the path field
			// exists.
			dialog.create();
			// The page's path text field is fetched by its field name.
			Text path = (Text) WizardRuns.get(page, ExternalTorqueMappingFileImportPage.class, "pathText");
			// The path is set to good, then bad, then good again; only the state after the last
			// setText is asserted.
			path.setText(good.getLocation().toOSString());
			path.setText(bad.getLocation().toOSString());
			path.setText(good.getLocation().toOSString());
			// The page must accept the reread file, offering BOOK and none of the invalid file's
			// tables.
			assertTrue(page.validatePage());
			assertNotNull(DatabaseTable.findByName(page.getSchemaChildren(), "BOOK"));
			assertNull(DatabaseTable.findByName(page.getSchemaChildren(), "EMPTY"));
		} finally {
			// The dialog is closed before its parent shell is disposed, even when an assertion
			// fails.
			dialog.close();
			shell.dispose();
		}
	}
}
