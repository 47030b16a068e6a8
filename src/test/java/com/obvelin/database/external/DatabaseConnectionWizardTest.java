/*
 * Finishes the new-connection wizard against the live PostgreSQL database from LiveDatabase and
 * checks the files it writes. The test creates a schema with one table, points the stored class
 * path preferences at the driver's jar for the run and restores them afterwards, then finishes the
 * wizard through WizardRuns with four hand-made pages. Each page is added to the wizard, put into
 * the delegate's private field of the same name and given its control; then the folder name,
 * connection settings and table option are filled in. The folder's member count and the schema
 * file's text are checked.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.LiveDatabase;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.database.ui.parts.DatabaseSchemaPage;
import com.obvelin.database.ui.wizard.DatabaseConnectionResourceDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.host.InHost;

import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseConnectionWizardTest {

	/**
	 * Finishing the new connection wizard on a project, with a new folder and the settings of the
	 * live database (its driver's jar as the preferred class path), makes the folder and writes in it
	 * the connection file, the schema reversed from the database and the schema's DTD. The pages are
	 * made as the delegate's createPages makes them, behind the licence check.
	 */
	@Test
	public void finishWritesConnectionSchemaAndDtdFiles() throws Exception {
		// A plain project is enough here; no Java nature is needed for the connection files.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbconnection");
		project.create(null);
		project.open(null);
		// LiveDatabase drops and recreates the "dbwizard" schema, and its URL makes that schema
		// current, so the reversed schema sees only this test's table.
		final DatabaseConnection live = LiveDatabase.connection(project, "dbwizard");
		// The table is qualified with the schema name, so it lands in that schema whatever the
		// server's search path is.
		LiveDatabase.execute(live, "CREATE TABLE dbwizard.item (id INTEGER PRIMARY KEY, title VARCHAR(40))");
		// The current entries are kept before being overwritten, so the finally block below can
		// put them back.
		List preferred = DatabasePreferences.getClasspathEntries();
		DatabasePreferences.getInstance().setClasspathEntries(live.getClasspathEntries());
		// Saved as well as set, and the same pair of calls undoes it afterwards.
		DatabasePreferences.getInstance().saveConnectionPreferences();
		final StructuredSelection selection = new StructuredSelection(project);
		final DatabaseConnectionWizard wizard = new DatabaseConnectionWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		try {
			assertTrue(WizardRuns.finish(wizard, shell -> {
				Object delegate = WizardRuns.get(wizard, DatabaseConnectionWizard.class, "delegate");
				DatabaseWizardFolderMainPage folderPage = new DatabaseWizardFolderMainPage(wizard, "folder", selection);
				DatabaseConnectionWizardPage connectionPage = new DatabaseConnectionWizardPage(wizard, null, "connection");
				DatabaseSchemaWizardPage schemaPage = new DatabaseSchemaWizardPage(wizard, null, "schema");
				// The DTD page is given the schema page it writes the DTD for.
				DatabaseSchemaDTDWizardPage dtdPage = new DatabaseSchemaDTDWizardPage(wizard, null, schemaPage, "dtd");
				// Each pair names the delegate's private field and the page to put in it; a name
				// that does not match a declared field makes getDeclaredField throw.
				Object[][] pages = { { "folderPage", folderPage }, { "connectionPage", connectionPage },
						{ "schemaPage", schemaPage }, { "schemaDtdPage", dtdPage } };
				for (Object[] page : pages) {
					wizard.addPage((org.eclipse.jface.wizard.IWizardPage) page[1]);
					WizardRuns.set(delegate, DatabaseConnectionResourceDelegateWizard.class, (String) page[0], page[1]);
					((org.eclipse.jface.wizard.IWizardPage) page[1]).createControl(shell);
				}
				// The folder typed here, "db", is the one checked after finish.
				DatabaseWizardFolderMainPage.getResourceGroup(folderPage).setResource("db");
				// namedPage is private to the connection page, so it is read by reflection.
				DatabaseNamedPage namedPage = (DatabaseNamedPage) WizardRuns.get(connectionPage,
						DatabaseConnectionWizardPage.class, "namedPage");
				namedPage.setConnectionName("shop");
				// The driver class goes through setFieldValue and the user name through setHost,
				// as these methods take them; the password is empty when no password variable is
				// set.
				namedPage.setFieldValue(live.getDriver());
				namedPage.setUrl(live.getUrl());
				namedPage.setHost(live.getUsername());
				namedPage.setPassword(live.getPassword());
				// the schema reads the database's tables
				((Button) WizardRuns.get(WizardRuns.get(schemaPage, DatabaseSchemaWizardPage.class, "schemaPage"),
						DatabaseSchemaPage.class, "tableOptionButton")).setSelection(true);
			}));
		} finally {
			// Runs whether finish succeeded or not, so the preferences never keep the test's jar.
			DatabasePreferences.getInstance().setClasspathEntries(preferred);
			DatabasePreferences.getInstance().saveConnectionPreferences();
		}
		IFolder folder = project.getFolder("db");
		assertTrue(folder.exists());
		IResource[] files = folder.members();
		// The names are gathered only to show in a failing assertion's message.
		String names = "";
		String schema = "";
		for (IResource file : files) {
			names += file.getName() + " ";
			// A name that merely begins with the connection name and schema extension is matched;
			// if more than one does, the last one read wins.
			if (file.getName().startsWith("shop." + DatabaseSchema.FILE_EXTENSION)) {
				schema = new String(Files.readAllBytes(file.getLocation().toFile().toPath()), "UTF-8");
			}
		}
		// Three files: the connection, the schema and its DTD.
		assertEquals(names, 3, files.length);
		// Lower-cased so the check holds whichever case the schema file gives the table name.
		assertTrue(names + schema, schema.toLowerCase().contains("item"));
	}
}
