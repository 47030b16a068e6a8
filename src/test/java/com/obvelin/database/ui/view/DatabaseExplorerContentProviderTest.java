/*
 * Checks that the explorer's content provider, asked for a project's children, returns a
 * connection file as the DatabaseConnection read from it. An unrelated file, notes.txt, stays
 * among the children as a plain workspace file.
 */
package com.obvelin.database.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.host.InHost;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseExplorerContentProviderTest {

	/**
	 * The explorer shows a project's connection file as the connection it holds, beside the
	 * project's other files.
	 */
	@Test
	public void connectionFileShowsAsItsConnection() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbexplorer");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("shop." + DatabaseConnection.FILE_EXTENSION);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		connection.setLocation(file.getLocation());
		connection.setDriver("org.h2.Driver");
		connection.setUrl("jdbc:h2:mem:explorer");
		// The file holds the serialised connection, whose location is that same file.
		file.create(new ByteArrayInputStream(connection.toBytes()), true, null);
		project.getFile("notes.txt").create(new ByteArrayInputStream(new byte[0]), true, null);

		Object[] children = new DatabaseExplorerContentProvider().getChildren(project);

		DatabaseConnection shown = null;
		// The loop keeps the last DatabaseConnection among the children; with none, shown stays
		// null and the next assertion throws NullPointerException.
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof DatabaseConnection) {
				shown = (DatabaseConnection) children[i];
			}
		}
		assertEquals("shop", shown.getName());
		assertEquals("jdbc:h2:mem:explorer", shown.getUrl());
		// A new handle for notes.txt matches, because workspace file handles with the same path
		// are equal.
		assertTrue(java.util.Arrays.asList(children).contains(project.getFile("notes.txt")));
	}
}
