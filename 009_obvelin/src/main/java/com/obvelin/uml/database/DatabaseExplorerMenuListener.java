/*
 * Menu listener that, each time the context menu is about to show, hands the menu manager to the
 * held explorer so it can fill the menu.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

public class DatabaseExplorerMenuListener implements IMenuListener {
	final DatabaseExplorer explorer;

	public DatabaseExplorerMenuListener(DatabaseExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	public void menuAboutToShow(IMenuManager menuManager) {
		explorer.fillContextMenu(menuManager);
	}
}
