package com.obvelin.uml.database;

import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.WorkspaceDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Collects the connection files and the files of connections that a resource delta moved,
 * removed or changed, and brings the workspace connections in step with them in
 * {@link #performUpdate()}, which runs on the UI thread.
 */
public class ResourceDeltaHandler {

	private final IProgressMonitor monitor;

	/** {resource, old path} of each moved connection file or file of a connection */
	private final List moved = new ArrayList();

	private final List removed = new ArrayList();

	private final List changed = new ArrayList();

	private final List removedFolders = new ArrayList();

	public ResourceDeltaHandler() {
		this(null);
	}

	public ResourceDeltaHandler(IProgressMonitor monitor) {
		this.monitor = monitor == null ? new NullProgressMonitor() : monitor;
	}

	/**
	 * Notes a resource moved in from the old path. Returns true when it is a file of a
	 * connection, which is shown under its connection rather than as a file of its own.
	 */
	public boolean handleMovedFrom(IResource resource, IPath oldPath) {
		if (WorkspaceDatabase.getInstance().getConnection(oldPath) != null) {
			moved.add(new Object[] { resource, oldPath });
			return false;
		}
		if (findFile(oldPath) == null) {
			return false;
		}
		moved.add(new Object[] { resource, oldPath });
		return true;
	}

	/**
	 * Notes a removed resource. A removed folder is remembered, so that the files of a
	 * connection whose folder went with them leave the connection file alone.
	 */
	public void handleRemoved(IResource resource) {
		if (resource instanceof IContainer) {
			removedFolders.add(resource.getFullPath());
		} else if (WorkspaceDatabase.getInstance().getConnection(resource.getFullPath()) != null
				|| findFile(resource.getFullPath()) != null) {
			removed.add(resource.getFullPath());
		}
	}

	public void handleChanged(IResource resource) {
		if (WorkspaceDatabase.getInstance().getConnection(resource.getFullPath()) != null) {
			changed.add(resource.getFullPath());
		}
	}

	public void beginUpdate() {
		monitor.beginTask("", moved.size() + removed.size() + changed.size()); //$NON-NLS-1$
	}

	/**
	 * A moved connection is filed under its new path; a moved file of a connection follows its
	 * resource; a removed connection leaves the workspace connections and a removed file its
	 * connection, whose file is written again for SQL, data and diagram files; a changed connection file is read again when it changed since it was read.
	 */
	public void performUpdate() {
		WorkspaceDatabase workspace = WorkspaceDatabase.getInstance();
		for (Iterator it = moved.iterator(); it.hasNext(); monitor.worked(1)) {
			Object[] move = (Object[]) it.next();
			IResource resource = (IResource) move[0];
			IPath oldPath = (IPath) move[1];
			if (workspace.getConnection(oldPath) != null) {
				SqlConnectionVerifier.findConnection(resource, oldPath);
			} else {
				Database file = findFile(oldPath);
				if (file != null) {
					file.setResource(resource);
				}
			}
		}
		for (Iterator it = removed.iterator(); it.hasNext(); monitor.worked(1)) {
			IPath path = (IPath) it.next();
			DatabaseConnection connection = workspace.getConnection(path);
			Database file = findFile(path);
			if (connection != null) {
				workspace.removeMapping(path);
				workspace.removeChildren(connection);
			} else if (file instanceof DatabaseSQL) {
				SqlFileManager.remove(path, removedFolders, monitor);
			} else if (file instanceof DatabaseData) {
				DatabaseDataUtils.deleteDatabase(path, removedFolders, monitor);
			} else if (file instanceof DatabaseDiagram) {
				DatabaseDiagramUtils.deleteDiagram(path, removedFolders, monitor);
			} else if (file != null) {
				file.getConnection().removeChildren(file);
			}
		}
		for (Iterator it = changed.iterator(); it.hasNext(); monitor.worked(1)) {
			DatabaseConnection connection = workspace.getConnection((IPath) it.next());
			if (connection != null) {
				connection.reload(false);
			}
		}
	}

	public void endUpdate() {
		moved.clear();
		removed.clear();
		changed.clear();
		removedFolders.clear();
		monitor.done();
	}

	/**
	 * Returns the file of a connection that has the given workspace path, or null.
	 */
	private static Database findFile(IPath path) {
		DatabaseConnection connection = DatabaseBookmarks.getInstance().getConnection(path);
		if (connection == null) {
			return null;
		}
		for (Iterator it = connection.getChildren().iterator(); it.hasNext();) {
			Database file = (Database) it.next();
			if (path.equals(file.getWorkspacePath())) {
				return file;
			}
		}
		return null;
	}
}
