/*
 * Checks in a running workbench that the index bookmark action, run on a selected folder, rewrites
 * the bookmarks file so that a schema file saved in that folder is keyed to the connection file
 * beside it that lists the schema. The test writes the schema and connection into a new project
 * folder and deletes the bookmarks file. It then calls setActivePart, selectionChanged and run on
 * the action in that order, and reads the bookmarks file back as UTF-8 text.
 */
package com.obvelin.database.ui.action;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.DefaultSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseIndexBookmarkDelegateActionTest {

	/**
	 * Reload Database Files on a folder finds the connection files in it and writes the workspace's
	 * bookmarks again: the connection's schema file is bookmarked to its connection file.
	 */
	@Test
	public void reloadOnAFolderWritesTheBookmarksOfItsConnections() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbreload");
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("db");
		// The folder must exist on disk before the schema and connection files are placed in it.
		folder.create(true, true, null);
		DatabaseSchema schema = new DatabaseSchema(folder);
		schema.setName("shop");
		schema.setLocation(folder.getLocation().append("shop." + DatabaseSchema.FILE_EXTENSION));
		// The schema file has to be written first, since the connection added below points to it.
		assertTrue(schema.save());
		DatabaseConnection connection = new DatabaseConnection(folder);
		connection.setName("shop");
		connection.setLocation(folder.getLocation().append("shop." + DatabaseConnection.FILE_EXTENSION));
		connection.setDriver("org.h2.Driver");
		connection.setUrl("jdbc:h2:mem:index");
		// Adding the schema as a child is what puts the schema reference into the connection's
		// bytes, and that reference is what yields the bookmark entry.
		connection.addChildren(schema);
		// The connection file is created through the workspace, so the action finds it as a member
		// of the selected folder.
		folder.getFile("shop." + DatabaseConnection.FILE_EXTENSION).create(new ByteArrayInputStream(connection.toBytes()), true, null);
		File bookmarks = DefaultSettings.getBookmarksFile();
		// With the old file gone, any matching entry must come from this run, and readAllBytes
		// below throws if the action writes nothing.
		bookmarks.delete();

		DatabaseIndexBookmarkDelegateAction action = new DatabaseIndexBookmarkDelegateAction(null);
		action.setActivePart(null, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(JavaUI.ID_PACKAGES));
		action.selectionChanged(null, new StructuredSelection(folder));
		action.run(null);

		String text = new String(Files.readAllBytes(bookmarks.toPath()), "UTF-8");
		// Both key and target are workspace paths of the form /project/folder/name, and the whole
		// file text is the failure message.
		assertTrue(text, text.contains("key=\"/dbreload/db/shop." + DatabaseSchema.FILE_EXTENSION
				+ "\" target=\"/dbreload/db/shop." + DatabaseConnection.FILE_EXTENSION + "\""));
	}
}
