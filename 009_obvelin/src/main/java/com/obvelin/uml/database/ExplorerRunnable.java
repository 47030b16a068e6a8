package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Brings the editor of the file selected in the Database Explorer to the top, unless the
 * selection came from the explorer following an editor.
 */
public class ExplorerRunnable implements Runnable {

	private final DatabaseExplorer explorer;

	private final IStructuredSelection selection;

	public ExplorerRunnable(DatabaseExplorer explorer, IStructuredSelection selection) {
		this.explorer = explorer;
		this.selection = selection;
	}

	public void run() {
		if (!DatabaseExplorer.isSyncingSelection(explorer)) {
			explorer.bringEditorToTop(selection);
		}
	}
}
