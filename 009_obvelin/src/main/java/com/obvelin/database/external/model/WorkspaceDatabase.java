package com.obvelin.database.external.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * The connections found in the workspace, by the workspace path of their file.
 */
public class WorkspaceDatabase extends DatabaseObject {
	public static final long SERIAL_VERSION = 1L;

	private static WorkspaceDatabase instance;

	private final Map connections = new HashMap();

	private WorkspaceDatabase() {
		super(null, null);
	}

	public static synchronized WorkspaceDatabase getInstance() {
		if (instance == null) {
			instance = new WorkspaceDatabase();
		}
		return instance;
	}

	/**
	 * Registers a connection under the path of its file; false when it has no workspace file.
	 */
	public static boolean update(DatabaseConnection connection) {
		if (connection.getWorkspacePath() == null) {
			return false;
		}
		getInstance().register(connection);
		return true;
	}

	public DatabaseConnection getConnection(IPath path) {
		return (DatabaseConnection) connections.get(path);
	}

	public void register(DatabaseConnection connection) {
		connections.put(connection.getWorkspacePath(), connection);
	}

	/**
	 * Files the connection of the old path under the resource's path as well.
	 */
	public void addMapping(IResource resource, IPath path) {
		if (connections.get(path) != null) {
			connections.put(resource.getFullPath(), connections.get(path));
		}
	}

	public void removeMapping(IPath path) {
		connections.remove(path);
	}

	/**
	 * Forgets every connection.
	 */
	public void clear() {
		connections.clear();
		getChildren().clear();
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseConnection;
	}

	@Override
	public boolean addChildren(int index, DatabaseObject child) {
		// the connection keeps its folder as parent: its file and workspace path are found by it
		Object folder = child == null ? null : child.getParent();
		if (!super.addChildren(index, child)) {
			return false;
		}
		child.setParent(folder);
		register((DatabaseConnection) child);
		return true;
	}

	@Override
	protected org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
		return null;
	}
}
