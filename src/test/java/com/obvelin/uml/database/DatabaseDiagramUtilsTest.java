/*
 * Makes a workspace project, a connection model and a diagram model whose file lies in the project
 * root. It saves the diagram through the utility, then reads the file back through the workspace
 * to check that the written model is a database diagram edit model.
 */
package com.obvelin.uml.database;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.host.InHost;

import java.io.InputStream;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseDiagramUtilsTest {

	/**
	 * The diagram job's last step: a new diagram of a connection is written through the database
	 * diagram context as a database diagram edit model.
	 */
	@Test
	public void newDiagramIsWrittenAsDatabaseDiagramModel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbdiagram");
		project.create(null);
		project.open(null);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		// The connection's file lies beside the diagram in the project root and shares its base
		// name, shop.
		connection.setLocation(project.getLocation().append("shop." + DatabaseConnection.FILE_EXTENSION));
		DatabaseDiagram diagram = new DatabaseDiagram(project);
		diagram.setName("shop." + DatabaseDiagram.FILE_EXTENSION);
		diagram.setConnection(connection);
		// Location is the project location plus the diagram's name, so
		// project.getFile(diagram.getName()) below addresses the same file.
		diagram.setLocation(project.getLocation().append(diagram.getName()));

		DatabaseDiagramUtils.saveDiagram(diagram, true, new NullProgressMonitor());

		IFile file = project.getFile(diagram.getName());
		// The file must be visible through the workspace, not just present on disk.
		assertTrue(file.exists());
		InputStream in = file.getContents();
		try {
			// With the \A delimiter, Scanner returns the whole stream as one token; next throws if
			// the file is empty.
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			assertTrue(text, text.contains("DatabaseDiagramEditModel"));
		} finally {
			// The workspace content stream is closed even if the check fails.
			in.close();
		}
	}
}
