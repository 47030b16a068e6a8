package com.obvelin.database.ui.view;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.host.InHost;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class RefreshActionTest {

	/**
	 * The explorer's refresh (its workspace group's Refresh, F5) on a connection it shows reads the
	 * connection file again, so a URL changed in the file shows.
	 */
	@Test
	public void refreshReadsTheConnectionFileAgain() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dbviewrefresh");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("shop." + DatabaseConnection.FILE_EXTENSION);
		DatabaseConnection connection = new DatabaseConnection(project);
		connection.setName("shop");
		connection.setLocation(file.getLocation());
		connection.setUrl("jdbc:postgresql:old");
		file.create(new ByteArrayInputStream(connection.toBytes()), true, null);
		// the explorer is behind the licence check: its tree's content stands in
		Object[] children = new DatabaseExplorerContentProvider().getChildren(project);
		DatabaseConnection shown = null;
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof DatabaseConnection) {
				shown = (DatabaseConnection) children[i];
			}
		}
		connection.setUrl("jdbc:postgresql:new");
		file.setContents(new ByteArrayInputStream(connection.toBytes()), true, false, null);

		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		RefreshAction refresh = new RefreshAction(shell);
		refresh.selectionChanged(new StructuredSelection(shown));
		refresh.run();
		shell.dispose();
		assertEquals("jdbc:postgresql:new", shown.getUrl());
	}
}
