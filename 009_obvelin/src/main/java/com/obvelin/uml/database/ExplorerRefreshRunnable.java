package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

/**
 * Refreshes the database explorer in the SWT thread.
 */
class ExplorerRefreshRunnable implements Runnable {
	final ConnectionRefreshOperation connectionRefreshOperation;

	/**
	 * @param connectionRefreshOperation
	 */
	ExplorerRefreshRunnable(ConnectionRefreshOperation connectionRefreshOperation) {
		super();
		this.connectionRefreshOperation = connectionRefreshOperation;
	}

	/**
	 * Posted through syncExec by ConnectionRefreshOperation when it runs off the display thread,
	 * so the explorer refresh happens on that thread.
	 */
	public void run() {
		// refresh Explorer
		DatabaseExplorer.refreshAllViews();
	}
}
