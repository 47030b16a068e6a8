/*
 * Forwards SWT key press and release events, unchanged, to the handleKeyPressed and
 * handleKeyReleased methods of the DatabaseExplorer it was built with.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

public class DatabaseExplorerKeyAdapter extends KeyAdapter {
	final DatabaseExplorer explorer;

	public DatabaseExplorerKeyAdapter(DatabaseExplorer explorer) {
		this.explorer = explorer;
	}

	public void keyPressed(KeyEvent e) {
		explorer.handleKeyPressed(e);
	}

	public void keyReleased(KeyEvent e) {
		explorer.handleKeyReleased(e);
	}
}
