/*
 * Checks that the refresh action, run on a selected connection file, reads the changed file into
 * the same DatabaseConnection object that SqlConnectionVerifier.findConnection returned before the
 * change. The object held in shown is asserted before and after the run, so the test only passes
 * if the action updates that object in place.
 */
package com.obvelin.database.ui.action;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.host.InHost;
import com.obvelin.uml.database.SqlConnectionVerifier;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseRefreshDelegateActionTest {

	/**
	 * Refreshing a selected connection file reads it again into the connection the workspace
	 * already shows.
	 */
	@Test
	public void refreshReadsTheChangedConnectionFile() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbrefresh");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("shop." + DatabaseConnection.FILE_EXTENSION);
		file.create(new ByteArrayInputStream(connectionBytes(file, "jdbc:h2:mem:before")), true, null);
		DatabaseConnection shown = SqlConnectionVerifier.findConnection(file);
		assertEquals("jdbc:h2:mem:before", shown.getUrl());

		// The file is rewritten with only the URL changed, and is forced without keeping local
		// history.
		file.setContents(new ByteArrayInputStream(connectionBytes(file, "jdbc:h2:mem:after")), true, false, null);
		DatabaseRefreshDelegateAction action = new DatabaseRefreshDelegateAction();
		action.selectionChanged(null, new StructuredSelection(file));
		action.run(null);

		assertEquals("jdbc:h2:mem:after", shown.getUrl());
	}

	/**
	 * Serialises a connection whose parent is the file's container and whose location is the file
	 * itself, so both versions differ only in the given URL.
	 */
	private static byte[] connectionBytes(IFile file, String url) {
		DatabaseConnection connection = new DatabaseConnection(file.getParent());
		connection.setName("shop");
		connection.setLocation(file.getLocation());
		connection.setDriver("org.h2.Driver");
		connection.setUrl(url);
		return connection.toBytes();
	}
}
