/*
 * Creates a project holding a connection file built from LiveDatabase, then finishes the SQL
 * resource wizard on that file. It checks that a SQL file exists, that the connection lists it,
 * and that a schema file was written. The wizard's delegate is read through WizardRuns.get before
 * finish runs. Inside the finish callback, each page is added to the wizard, stored in the
 * delegate's matching private field and given its control. After that, updatePageContents fills
 * the pages. The SQL page is kept in a one-slot array so the assertions after finish can reach it.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.LiveDatabase;
import com.obvelin.database.WizardRuns;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseGenerationSQLResourceDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSQLResourceWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.SqlConnectionVerifier;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseGenerationSQLResourceWizardTest {

	/**
	 * Finishing the New > SQL File wizard on a connection file without a schema writes the
	 * connection's new schema and the SQL file, and adds the SQL file to the connection. The pages
	 * are made as the wizard's addPages makes them for such a connection, behind the licence check.
	 */
	@Test
	public void finishWritesTheSqlFileOfTheConnection() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbsqlwizard");
		project.create(null);
		project.open(null);
		DatabaseConnection live = LiveDatabase.connection(project, "dbsqlwizard");
		IFile file = project.getFile("shop." + DatabaseConnection.FILE_EXTENSION);
		live.setHost(live.getUsername());
		live.setLocation(file.getLocation());
		file.create(new ByteArrayInputStream(live.toBytes()), true, null);
		// Reads the connection back from the file just written; the pages and the assertions below
		// share this object.
		final DatabaseConnection connection = SqlConnectionVerifier.findConnection(file);

		final DatabaseGenerationSQLResourceWizard wizard = new DatabaseGenerationSQLResourceWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(file));
		final Object delegate = WizardRuns.get(wizard, DatabaseGenerationSQLResourceWizard.class, "delegateWizard");
		// A final one-slot array lets the lambda hand the page it builds back to the test body.
		final DatabaseSQLResourceWizardPage[] sqlPage = new DatabaseSQLResourceWizardPage[1];
		assertTrue(WizardRuns.finish(wizard, shell -> {
			sqlPage[0] = new DatabaseSQLResourceWizardPage(wizard, connection.getParent(), connection, "sql");
			DatabaseSchemaWizardPage schemaPage = new DatabaseSchemaWizardPage(wizard, connection.getParent(), "schema");
			// Each pair names a private field of the delegate and the page to put in it; the
			// schema DTD page is bound to the schema page built just above.
			Object[][] pages = { { "sqlResourcePage", sqlPage[0] },
					{ "connectionPage", new DatabaseConnectionWizardPage(wizard, connection.getParent(), connection, "connection") },
					{ "schemaPage", schemaPage },
					{ "schemaDtdPage", new DatabaseSchemaDTDWizardPage(wizard, connection.getParent(), schemaPage, "dtd") } };
			// addPage keeps this order, so the SQL page becomes the wizard's first page; each page
			// is stored in the delegate before its control is created.
			for (Object[] page : pages) {
				wizard.addPage((IWizardPage) page[1]);
				WizardRuns.set(delegate, DatabaseGenerationSQLResourceDelegateWizard.class, (String) page[0], page[1]);
				((IWizardPage) page[1]).createControl(shell);
			}
			((DatabaseGenerationSQLResourceDelegateWizard) delegate).updatePageContents(null);
		}));

		IFile sqlFile = sqlPage[0].getSqlFile();
		// The file must exist and carry the DatabaseSQL extension, which shows finish wrote a SQL
		// file rather than only choosing a name.
		assertTrue(sqlFile != null && sqlFile.exists() && sqlFile.getName().endsWith("." + DatabaseSQL.FILE_EXTENSION));
		// Looking the file up by location shows the connection now lists the new SQL file among
		// its children.
		assertTrue(connection.findSql(sqlFile.getLocation()) != null);
		// The connection file was written without a schema, so a non-null schema whose file exists
		// shows that finish also wrote the schema.
		assertTrue(connection.getSchema() != null && connection.getSchema().getLocation().toFile().exists());
	}
}
