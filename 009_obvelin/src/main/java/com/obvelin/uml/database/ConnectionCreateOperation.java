/*
 * Creates a connection's file as a workspace operation and reports the outcome through a
 * caller-owned one-element array, whose flag is set only when file creation returns without
 * throwing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseConnection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class ConnectionCreateOperation extends WorkspaceModifyOperation {

	private final DatabaseConnection connection;

	private final boolean[] success;

	/**
	 * @param connection
	 * @param success
	 */
	ConnectionCreateOperation(DatabaseConnection connection, boolean[] success) {
		super();
		this.connection = connection;
		this.success = success;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages2.getString(794) + " " + //$NON-NLS-1$
				Messages2.getString(//$NON-NLS-1$
					933), 1); //$NON-NLS-1$
			// create the connection file
			try {
				SqlConnectionVerifier.createConnectionFile(connection, monitor);
			} catch (Throwable e) {
				// Any throwable is swallowed here, so the flag stays false, and the finally block
				// still calls done().
				return;
			}
			monitor.worked(1);
			success[0] = true;
		} finally {
			monitor.done();
		}
	}
}
