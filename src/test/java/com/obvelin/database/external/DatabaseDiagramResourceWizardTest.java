/*
 * Tests the New Database Diagram wizard against the live database in two ways: from an existing
 * connection file that has no schema yet, and from a bare project where the wizard also makes the
 * folder and the connection. Both build the pages the wizard's own code would build, add each to
 * the wizard, put it into the delegate's private field of the same name by reflection and create
 * its control, then call the delegate's updatePageContainers before the finish runs. Results are
 * checked both on the model objects and on the files on disk.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.LiveDatabase;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.database.ui.wizard.DatabaseDiagramResourceDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseDiagramWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.SqlConnectionVerifier;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseDiagramResourceWizardTest {

	/**
	 * Finishing the New > Database Diagram wizard on a connection file without a schema writes the
	 * connection's new schema and the diagram file, a database diagram model, and adds the diagram
	 * to the connection. The pages are made as the wizard's addPages makes them for such a
	 * connection, behind the licence check.
	 */
	@Test
	public void finishWritesTheDiagramOfTheConnection() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbdiagramwizard");
		project.create(null);
		project.open(null);
		// No table is created in this schema, so the connection reaches an empty one.
		DatabaseConnection live = LiveDatabase.connection(project, "dbdiagramwizard");
		IFile file = project.getFile("shop." + DatabaseConnection.FILE_EXTENSION);
		// The host field is given the user name, the same value the other test types through the
		// named page's setHost.
		live.setHost(live.getUsername());
		// The connection's location is set to the file it is written to, before its bytes are
		// taken.
		live.setLocation(file.getLocation());
		file.create(new ByteArrayInputStream(live.toBytes()), true, null);
		// From here on the test uses the connection as read back from the file, not the one built
		// in memory; the checks after finish are made on this instance.
		final DatabaseConnection connection = SqlConnectionVerifier.findConnection(file);

		final DatabaseDiagramResourceWizard wizard = new DatabaseDiagramResourceWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(file));
		// Fetched once before finish, so the same delegate is used inside the callback and is
		// final for the lambda to capture.
		final Object delegate = WizardRuns.get(wizard, DatabaseDiagramResourceWizard.class, "delegate");
		// A one-element array because the lambda can only capture effectively final locals; the
		// page is made inside the callback but its diagram is needed after finish.
		final DatabaseDiagramWizardPage[] diagramPage = new DatabaseDiagramWizardPage[1];
		assertTrue(WizardRuns.finish(wizard, shell -> {
			// The pages are placed in the connection's parent and given the existing connection,
			// so there is no folder page in this case.
			diagramPage[0] = new DatabaseDiagramWizardPage(wizard, connection.getParent(), connection, "diagram");
			DatabaseSchemaWizardPage schemaPage = new DatabaseSchemaWizardPage(wizard, connection.getParent(), "schema");
			Object[][] pages = { { "diagramPage", diagramPage[0] },
					{ "connectionPage", new DatabaseConnectionWizardPage(wizard, connection.getParent(), connection, "connection") },
					{ "schemaPage", schemaPage },
					{ "dtdPage", new DatabaseSchemaDTDWizardPage(wizard, connection.getParent(), schemaPage, "dtd") } };
			// For each page, addPage, the field injection and createControl come in that order, as
			// in the second test.
			for (Object[] page : pages) {
				wizard.addPage((IWizardPage) page[1]);
				WizardRuns.set(delegate, DatabaseDiagramResourceDelegateWizard.class, (String) page[0], page[1]);
				((IWizardPage) page[1]).createControl(shell);
			}
			((DatabaseDiagramResourceDelegateWizard) delegate).updatePageContainers(null);
		}));

		// After finish the diagram page hands back the diagram it made.
		DatabaseDiagram diagram = diagramPage[0].getDiagram();
		assertTrue(connection.getChildren().contains(diagram));
		// The connection had no schema before; after finish it has one whose file exists on disk.
		assertTrue(connection.getSchema() != null && connection.getSchema().getLocation().toFile().exists());
		String text = new String(Files.readAllBytes(diagram.getLocation().toFile().toPath()), "UTF-8");
		// The written file names the model class, which shows the diagram was written as a
		// database diagram model.
		assertTrue(text, text.contains("DatabaseDiagramEditModel"));
	}

	/**
	 * On a project, the wizard makes the typed folder at finish, and the new connection, its schema,
	 * DTD and the diagram are written in that folder.
	 */
	@Test
	public void finishWritesTheNewFilesInTheNewFolder() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbdiagramfolder");
		project.create(null);
		project.open(null);
		// A schema is emptied for this test too, but the wizard makes the connection itself from
		// the values typed below.
		final DatabaseConnection live = LiveDatabase.connection(project, "dbdiagramfolder");
		List preferred = DatabasePreferences.getClasspathEntries();
		DatabasePreferences.getInstance().setClasspathEntries(live.getClasspathEntries());
		// Saved so the store holds the driver's jar during finish; the finally block restores and
		// saves the earlier entries.
		DatabasePreferences.getInstance().saveConnectionPreferences();
		final StructuredSelection selection = new StructuredSelection(project);
		final DatabaseDiagramResourceWizard wizard = new DatabaseDiagramResourceWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		final Object delegate = WizardRuns.get(wizard, DatabaseDiagramResourceWizard.class, "delegate");
		try {
			assertTrue(WizardRuns.finish(wizard, shell -> {
				DatabaseWizardFolderMainPage folderPage = new DatabaseWizardFolderMainPage(wizard, "folder", selection);
				// The path is taken right after the folder page is made, before its control exists
				// or the folder name is typed, and the same object is given to the other four
				// pages.
				Object path = folderPage.getFullPath();
				DatabaseConnectionWizardPage connectionPage = new DatabaseConnectionWizardPage(wizard, path, "connection");
				DatabaseSchemaWizardPage schemaPage = new DatabaseSchemaWizardPage(wizard, path, "schema");
				// Five pages here: the folder page comes first, then the diagram, connection,
				// schema and DTD pages.
				Object[][] pages = { { "folderPage", folderPage },
						{ "diagramPage", new DatabaseDiagramWizardPage(wizard, path, "diagram") },
						{ "connectionPage", connectionPage }, { "schemaPage", schemaPage },
						{ "dtdPage", new DatabaseSchemaDTDWizardPage(wizard, path, schemaPage, "dtd") } };
				for (Object[] page : pages) {
					wizard.addPage((IWizardPage) page[1]);
					WizardRuns.set(delegate, DatabaseDiagramResourceDelegateWizard.class, (String) page[0], page[1]);
					((IWizardPage) page[1]).createControl(shell);
				}
				// The folder named here must exist after finish and hold all the new files.
				DatabaseWizardFolderMainPage.getResourceGroup(folderPage).setResource("db");
				DatabaseNamedPage namedPage = (DatabaseNamedPage) WizardRuns.get(connectionPage,
						DatabaseConnectionWizardPage.class, "namedPage");
				// The connection name "shop" is what the connection file and the diagram's name
				// start with in the checks below.
				namedPage.setConnectionName("shop");
				namedPage.setFieldValue(live.getDriver());
				namedPage.setUrl(live.getUrl());
				namedPage.setHost(live.getUsername());
				// updatePageContainers runs after every page's control is made and every value is
				// filled in.
				namedPage.setPassword(live.getPassword());
				((DatabaseDiagramResourceDelegateWizard) delegate).updatePageContainers(null);
			}));
		} finally {
			DatabasePreferences.getInstance().setClasspathEntries(preferred);
			DatabasePreferences.getInstance().saveConnectionPreferences();
		}

		IFolder folder = project.getFolder("db");
		assertTrue(folder.exists());
		String names = "";
		// Names are joined with a trailing space each, so a name that ends with the diagram
		// extension is found as that extension followed by a space.
		IResource[] files = folder.members();
		for (IResource file : files) {
			names += file.getName() + " ";
		}
		// the diagram is named after the connection (its name's suffix is a hidden string)
		assertTrue(names, names.startsWith("shop") && names.contains("." + DatabaseDiagram.FILE_EXTENSION + " "));
		// The connection file is named from the typed connection name and the connection
		// extension.
		assertTrue(names, folder.getFile("shop." + DatabaseConnection.FILE_EXTENSION).exists());
	}
}
