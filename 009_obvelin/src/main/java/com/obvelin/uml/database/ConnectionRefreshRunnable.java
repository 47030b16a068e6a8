package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.WorkspaceDatabase;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Updates the workspace mapping of an existing connection in the SWT thread.
 * 
 */
class ConnectionRefreshRunnable implements Runnable {

	private final IResource resource;

	private final IPath path;

	private final WorkspaceDatabase database;

	private final DatabaseConnection connection;

	/**
	 * @param resource
	 * @param path
	 * @param database
	 * @param connection
	 */
	ConnectionRefreshRunnable(IResource resource, IPath path, WorkspaceDatabase database, DatabaseConnection connection) {
		super();
		this.resource = resource;
		this.path = path;
		this.database = database;
		this.connection = connection;
	}

	/**
	 * Same rule as the inline branch of findConnection: in the same folder, map the resource to
	 * path. Otherwise, drop the mapping under path and re-register the connection for the new
	 * resource.
	 */
	public void run() {

		if (resource.getFullPath().removeLastSegments(1).toString().equals(path.removeLastSegments(1).toString())) {
			// create new bookkeeping mapping
			database.addMapping(resource, path);
		} else {
			// update connection object
			database.removeMapping(path);
			connection.setResource(resource);
			database.register(connection);
		}
	}

}
