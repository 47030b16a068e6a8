/*
 * Viewer listener that forwards every double-click event unchanged to the DatabaseExplorer it was
 * built with, which does all of the handling.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

public class DatabaseExplorerDoubleClickListener implements IDoubleClickListener {
	final DatabaseExplorer explorer;

	public DatabaseExplorerDoubleClickListener(DatabaseExplorer explorer) {
		this.explorer=explorer;
	}

	public void doubleClick(DoubleClickEvent event) {
	    explorer.handleDoubleClick(event);
	}
}
