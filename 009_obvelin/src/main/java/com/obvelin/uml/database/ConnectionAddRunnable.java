package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.WorkspaceDatabase;

/**
 * Connects a new connection and adds it to the workspace in the SWT thread.
 */
class ConnectionAddRunnable implements Runnable {

	private final DatabaseConnection connection;

	private final WorkspaceDatabase database;

	private final boolean[] success;

	/**
	 * Constructor for ConnectionAddRunnable.
	 * 
	 * @param connection
	 * @param database
	 * @param success
	 */
	ConnectionAddRunnable(DatabaseConnection connection, WorkspaceDatabase database, boolean[] success) {
		this.connection = connection;
		this.database = database;
		this.success = success;
	}

	/**
	 * Sets success[0] only when connect succeeds. The caller reads it after syncExec returns, and
	 * a failed connection is never added.
	 */
	public void run() {
		if (connection.connect()) {
			// add to workspace and return
			database.addChildren(connection);
			success[0] = true;
		}
	}

}
