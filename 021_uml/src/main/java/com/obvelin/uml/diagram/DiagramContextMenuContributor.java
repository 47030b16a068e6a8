package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Contributes a sub-menu to the diagram context menu.
 */
public class DiagramContextMenuContributor extends DiagramActionProvider
		implements ContextMenuContributor {

	public DiagramContextMenuContributor() {
		super();
	}

	/**
	 * Adds a sub-menu with four option actions and a properties action.
	 * 
	 * @param manager
	 *            Contribution manager for the context menu.
	 */
	public void fillContextMenu(IMenuManager manager) {
		// The numeric key picks the sub-menu label from the message bundle.
		MenuManager subMenu = new MenuManager(Messages.getString(1630));
		// Option actions 1 to 4 come first in that order, then the properties action, so the menu
		// lists them exactly as added.
		subMenu.add(new DiagramOptionAction(this, 1));
		subMenu.add(new DiagramOptionAction(this, 2));
		subMenu.add(new DiagramOptionAction(this, 3));
		subMenu.add(new DiagramOptionAction(this, 4));
		subMenu.add(new DiagramPropertiesAction(this, getEditPartViewer()));
		manager.add(subMenu);
	}
}
