/*
 * Forwards every selection change from a JFace viewer to the DatabaseExplorer it was built with,
 * which handles the event itself.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class ExplorerSelectionListener implements ISelectionChangedListener {

	final DatabaseExplorer explorer;

	public ExplorerSelectionListener(DatabaseExplorer databaseExplorer) {
	
		this.explorer = databaseExplorer;
	}

	public void selectionChanged(final SelectionChangedEvent srcEvent) {
		explorer.handleSelectionChanged(srcEvent);
	}
	
}
