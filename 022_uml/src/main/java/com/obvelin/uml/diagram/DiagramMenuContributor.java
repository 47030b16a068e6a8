package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Default menu contributor for diagram.
 */
public class DiagramMenuContributor extends DiagramContextMenu implements ClassDiagramExtension {

	/**
	 * Puts the four diagram option actions, numbered 1 to 4, and the diagram options dialog action
	 * under one submenu, so they show as a single context menu entry.
	 */
	public void contributeMenu(IMenuManager manager) {
		MenuManager alignMenu = new MenuManager(Messages.getMessage(1630));
		alignMenu.add(new DiagramOptionAction(this, 1));
		alignMenu.add(new DiagramOptionAction(this, 2));
		alignMenu.add(new DiagramOptionAction(this, 3));
		alignMenu.add(new DiagramOptionAction(this, 4));
		alignMenu.add(new DiagramOptionsAction(this, getEditPartViewer()));
		manager.add(alignMenu);
	}
}
