package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.OpenEvent;

/**
 * This open listener lets the database explorer handle open events.
 */
public class DatabaseExplorerOpenListener implements IOpenListener {
	final DatabaseExplorer explorer;

	public DatabaseExplorerOpenListener(DatabaseExplorer explorer) {
		this.explorer = explorer;
	}

	/**
	 * Every open event is passed on unchanged, with no filtering here.
	 */
	public void open(OpenEvent event) {
		explorer.handleOpen(event);
	}
}
