package com.obvelin.database.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbforward");
		project.create(null);
		project.open(null);
		IFile script = project.getFile("shop.sql");
		script.create(new ByteArrayInputStream(("-- the shop\nCREATE TABLE ITEM (ID INTEGER PRIMARY KEY,\n NAME VARCHAR(20));\n"
				+ "INSERT INTO ITEM VALUES (1, 'one');\nINSERT INTO ITEM VALUES (2, 'two');\n").getBytes("UTF-8")), true, null);

		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setDriver("org.h2.Driver");
		connection.setUrl("jdbc:h2:" + project.getLocation().append("shop").toOSString());
		connection.setUsername("sa");
		connection.setPassword("");
		connection.setClasspathEntries(Collections.singletonList(h2Jar()));
		DatabaseSQL sql = new DatabaseSQL(connection);
		sql.setConnection(connection);

		DatabaseForwardWizard wizard = new DatabaseForwardWizard(sql);
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(script));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// the wizard's own addPages checks the licence first; the page is made here behind it
			DatabaseForwardWizardPage page = new DatabaseForwardWizardPage(null, "forward");
			page.createControl(shell);
			Field field = DatabaseForwardWizard.class.getDeclaredField("page");
			field.setAccessible(true);
			field.set(wizard, page);
			assertTrue(wizard.performFinish());
		} finally {
			shell.dispose();
		}

		Connection c = new ConnectionProvider(connection).getConnection();
		try {
			ResultSet rs = c.createStatement().executeQuery("SELECT NAME FROM ITEM ORDER BY ID");
			assertTrue(rs.next());
			assertEquals("one", rs.getString(1));
			assertTrue(rs.next());
			assertEquals("two", rs.getString(1));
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
