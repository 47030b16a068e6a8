/*
 * Drives the database wizard pages inside the running workbench against real workspace projects.
 * The first test finishes the modification wizard on a connection file written from a live
 * database. It builds the three pages itself and hands each one to the wizard, then checks that
 * the cached connection gained a schema file naming the created table. The other two tests open a
 * single page in a throwaway WizardDialog through open and call the page's update method. They
 * then check where the connection or schema is placed in the plug-in database's folder, and close
 * must follow each open.
 */
package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.LiveDatabase;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.parts.DatabaseSchemaPage;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.SqlConnectionVerifier;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseModificationWizardTest {

	/**
	 * Finishing the modification wizard on a connection file without a schema (as
	 * DatabaseModificationAction opens it) keeps the connection's settings, reverses its schema from
	 * the live database and writes the schema file. The pages are made as the wizard's addPages makes
	 * them for such a connection, behind the licence check.
	 */
	@Test
	public void finishAddsTheReversedSchemaToTheConnection() throws Exception {
		// Each test makes its own project, since IProject.create fails when a project of that name
		// already exists.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbmodify");
		project.create(null);
		project.open(null);
		DatabaseConnection live = LiveDatabase.connection(project, "dbmodify");
		// This table is what the reverse step must find: the final assertion looks for its name in
		// the written schema file.
		LiveDatabase.execute(live, "CREATE TABLE dbmodify.item (id INTEGER PRIMARY KEY, title VARCHAR(40))");
		IFile file = project.getFile("dbmodify." + DatabaseConnection.FILE_EXTENSION);
		// as the connection wizard writes it: the user also as the host
		live.setHost(live.getUsername());
		live.setLocation(file.getLocation());
		file.create(new ByteArrayInputStream(live.toBytes()), true, null);
		// Reading the file back gives the connection instance the wizard edits; the reference is
		// kept so the test can later check that lookups still return it.
		final DatabaseConnection connection = SqlConnectionVerifier.findConnection(file);

		final DatabaseModificationWizard wizard = new DatabaseModificationWizard(connection);
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(file));
		assertTrue(WizardRuns.finish(wizard, shell -> {
			// These pages are built here in place of the wizard's addPages, and all of them take
			// the connection's parent as their container.
			DatabaseConnectionWizardPage connectionPage = new DatabaseConnectionWizardPage(wizard,
					connection.getParent(), connection, "connection");
			DatabaseSchemaWizardPage schemaPage = new DatabaseSchemaWizardPage(wizard, connection.getParent(), "schema");
			// The DTD page takes the schema page, so the schema page has to be made first.
			DatabaseSchemaDTDWizardPage dtdPage = new DatabaseSchemaDTDWizardPage(wizard, connection.getParent(),
					schemaPage, "dtd");
			// Each page is paired with the name of the wizard field it must fill, so one loop can
			// add it to the wizard, store it in that field and build its controls on the shell.
			Object[][] pages = { { "connectionPage", connectionPage }, { "schemaPage", schemaPage },
					{ "schemaDtdPage", dtdPage } };
			for (Object[] page : pages) {
				// addPage comes before createControl so the page already has its wizard when it
				// builds its widgets.
				wizard.addPage((IWizardPage) page[1]);
				WizardRuns.set(wizard, DatabaseModificationWizard.class, (String) page[0], page[1]);
				((IWizardPage) page[1]).createControl(shell);
			}
			// the schema reads the database's tables
			((Button) WizardRuns.get(WizardRuns.get(schemaPage, DatabaseSchemaWizardPage.class, "schemaPage"),
					DatabaseSchemaPage.class, "tableOptionButton")).setSelection(true);
		}));

		// Finishing must update the cached connection in place: the file lookup still yields the
		// very instance the wizard was given.
		assertSame(connection, SqlConnectionVerifier.findConnection(file));
		assertTrue(connection.getSchema() != null);
		// The schema file is read from disk through its filesystem path, outside the workspace, so
		// it must really have been written and not only modelled.
		String schema = new String(Files.readAllBytes(connection.getSchema().getLocation().toFile().toPath()), "UTF-8");
		// Lowercasing accepts the table name in whatever case the database reports it, and the
		// file text serves as the failure message.
		assertTrue(schema, schema.toLowerCase().contains("item"));
	}

	/**
	 * Editing a connection kept in the plug-in's own database, outside the workspace, keeps its
	 * settings and places it in that database's folder.
	 */
	@Test
	public void updateKeepsAConnectionOfThePluginDatabase() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbmodifyext");
		project.create(null);
		project.open(null);
		DatabaseConnection live = LiveDatabase.connection(project, "dbmodifyext");
		EclipseDatabase database = EclipseDatabase.getDefault();
		// This connection belongs to the plug-in's database rather than to a project, and it
		// copies each setting of the live one.
		DatabaseConnection connection = new DatabaseConnection(database);
		connection.setName(live.getName());
		connection.setDriver(live.getDriver());
		connection.setUrl(live.getUrl());
		connection.setUsername(live.getUsername());
		// The host is set to the user name, as in the first test.
		connection.setHost(live.getUsername());
		connection.setPassword(live.getPassword());
		connection.setClasspathEntries(live.getClasspathEntries());

		// No owning wizard is passed; open supplies a host wizard instead.
		DatabaseConnectionWizardPage page = new DatabaseConnectionWizardPage(null, database, connection, "connection");
		WizardDialog dialog = open(page);
		// The dialog is closed even when the update fails, so no shell outlives the test.
		try {
			assertTrue(page.updateConnection());
		} finally {
			close(dialog);
		}
		// The URL surviving shows that the update kept the settings rather than resetting them.
		assertEquals(live.getUrl(), connection.getUrl());
		// Cutting the connection's path to as many segments as the database folder has tests
		// containment: with the folder at /ws/db (two segments), /ws/db/x cuts to /ws/db and
		// passes, while /ws/other/x cuts to /ws/other and fails.
		assertEquals(database.getLocation(), connection.getLocation().uptoSegment(database.getLocation().segmentCount()));
	}

	/**
	 * Editing the schema of a connection kept in the plug-in's own database places the schema file
	 * beside the connection's.
	 */
	@Test
	public void updateKeepsASchemaOfThePluginDatabase() throws Exception {
		EclipseDatabase database = EclipseDatabase.getDefault();
		DatabaseConnection connection = new DatabaseConnection(database);
		connection.setName("dbmodifyextschema");
		DatabaseSchema schema = new DatabaseSchema(database);
		schema.setName("dbmodifyextschema");
		// The schema is tied to a connection of the same database, whose folder it should be
		// placed in.
		schema.setConnection(connection);

		DatabaseSchemaWizardPage page = new DatabaseSchemaWizardPage(null, database, schema, "schema");
		WizardDialog dialog = open(page);
		try {
			assertTrue(page.updateSchema());
		} finally {
			close(dialog);
		}
		// Exact equality with the folder plus the file name means the schema sits directly in the
		// database folder, not in a subfolder below it.
		assertEquals(database.getLocation().append(schema.getFileName()), schema.getLocation());
	}

	private static WizardDialog open(IWizardPage page) {
		// A minimal host wizard whose finish always succeeds, so the page has a wizard and a
		// dialog to live in.
		Wizard wizard = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		wizard.addPage(page);
		// The dialog gets its own parent shell under the workbench window, and close disposes that
		// shell afterwards.
		WizardDialog dialog = new WizardDialog(new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()),
				wizard);
		// create builds the dialog and, through the wizard, the page's controls, which the update
		// methods then read.
		dialog.create();
		return dialog;
	}

	private static void close(WizardDialog dialog) {
		// The parent shell is taken before close, because closing the dialog releases its shell
		// and getShell would no longer reach it.
		Shell shell = (Shell) dialog.getShell().getParent();
		dialog.close();
		shell.dispose();
	}
}
