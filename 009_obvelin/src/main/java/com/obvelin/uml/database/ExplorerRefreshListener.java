/*
 * Sets the explorer's syncing-selection flag to true through the static
 * DatabaseExplorer.setSyncingSelection on every event it receives. This listener never clears the
 * flag.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ExplorerRefreshListener implements Listener {

	final DatabaseExplorer explorer;

	public ExplorerRefreshListener(DatabaseExplorer explorer) {
		this.explorer = explorer;
	}

	public void handleEvent(Event event) {
		DatabaseExplorer.setSyncingSelection(explorer, true);
	}
}
