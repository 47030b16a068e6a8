package com.obvelin.uml.diagram.support;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the items of a menu manager as a pop-up menu.
 */
public class ContextMenuPresenter {

	private final MenuManager menuManager;

	public ContextMenuPresenter(MenuManager menuManager) {
		this.menuManager = menuManager;
	}

	/**
	 * Opens the menu on the shell at the mouse pointer and returns at once; the chosen item runs
	 * when the user picks it.
	 */
	public void show(Shell shell) {
		Menu menu = menuManager.createContextMenu(shell);
		menu.setLocation(shell.getDisplay().getCursorLocation());
		menu.setVisible(true);
	}
}
