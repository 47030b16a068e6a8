package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.LiveDatabase;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.page.DatabaseForwardWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.ConnectionProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseForwardWizardTest {

	/**
	 * Finishing the forward wizard on a selected SQL file runs its statements, split at the row
	 * delimiter, against the SQL file's connection and commits them.
	 */
	@Test
	public void finishRunsTheSelectedScript() throws Exception {
		DatabaseConnection connection = live("dbforward");
		assertTrue(finish(connection, "-- the shop\nCREATE TABLE ITEM (ID INTEGER PRIMARY KEY,\n NAME VARCHAR(20));\n"
				+ "INSERT INTO ITEM VALUES (1, 'one');\nINSERT INTO ITEM VALUES (2, 'two');\n"));
		assertEquals("one two", names(connection));
	}

	/**
	 * A failing statement stops the run without success; with the page's option the run goes on
	 * with the next statement. On H2: PostgreSQL aborts the transaction at the failing statement,
	 * and the runner commits once per file, so there the statements after it do not take.
	 */
	@Test
	public void failingStatementStopsUnlessTheOptionContinues() throws Exception {
		DatabaseConnection connection = h2("dbforwardfail");
		String script = "CREATE TABLE ITEM (ID INTEGER PRIMARY KEY, NAME VARCHAR(20));\n"
				+ "INSERT INTO NOTHERE VALUES (1);\nINSERT INTO ITEM VALUES (3, 'three');\n";
		assertFalse(finish(connection, script));
		IPreferenceStore store = DatabasePlugin.getPlugin().getPreferenceStore();
		store.setDefault(DatabasePreferences.SQL_OPTION, true);
		try {
			assertTrue(finish(connection, script.replace("CREATE TABLE", "CREATE TABLE IF NOT EXISTS")));
		} finally {
			store.setDefault(DatabasePreferences.SQL_OPTION, false);
		}
		assertEquals("three", names(connection));
	}

	private static DatabaseConnection live(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		return LiveDatabase.connection(project, name);
	}

	private static DatabaseConnection h2(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setDriver("org.h2.Driver");
		connection.setUrl("jdbc:h2:" + project.getLocation().append("shop").toOSString());
		connection.setUsername("sa");
		connection.setPassword("");
		connection.setClasspathEntries(Collections.singletonList(h2Jar()));
		return connection;
	}

	/**
	 * Writes the script to a file of the connection's project and finishes the forward wizard on
	 * it, its page made behind the licence check of the wizard's own addPages.
	 */
	private static boolean finish(DatabaseConnection connection, String script) throws Exception {
		IFile file = ((IProject) connection.getParent()).getFile("shop.sql");
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(script.getBytes("UTF-8")), true, false, null);
		} else {
			file.create(new ByteArrayInputStream(script.getBytes("UTF-8")), true, null);
		}
		DatabaseSQL sql = new DatabaseSQL(connection);
		sql.setConnection(connection);
		DatabaseForwardWizard wizard = new DatabaseForwardWizard(sql);
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(file));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			DatabaseForwardWizardPage page = new DatabaseForwardWizardPage(null, "forward");
			page.createControl(shell);
			Field field = DatabaseForwardWizard.class.getDeclaredField("page");
			field.setAccessible(true);
			field.set(wizard, page);
			return wizard.performFinish();
		} finally {
			shell.dispose();
		}
	}

	private static String names(DatabaseConnection connection) throws Exception {
		Connection c = new ConnectionProvider(connection).getConnection();
		try {
			ResultSet rs = c.createStatement().executeQuery("SELECT NAME FROM ITEM ORDER BY ID");
			StringBuilder names = new StringBuilder();
			while (rs.next()) {
				names.append(names.length() == 0 ? "" : " ").append(rs.getString(1));
			}
			return names.toString();
		} finally {
			c.close();
		}
	}

	/**
	 * The H2 jar of the local Maven repository (the host's class path has no driver); without it the
	 * run would stop at the driver's message box.
	 */
	static String h2Jar() {
		File jar = new File(System.getProperty("user.home"), ".m2/repository/com/h2database/h2/2.3.232/h2-2.3.232.jar");
		assertTrue(jar.getPath(), jar.isFile());
		return jar.getPath();
	}
}
