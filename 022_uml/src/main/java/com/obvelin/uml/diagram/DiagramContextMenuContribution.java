package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Adds the diagram submenu at the current location, or a disabled entry when it is not available.
 */
public class DiagramContextMenuContribution extends ContextMenuContributor {

	@Override
	public void contributeMenu(IMenuManager menu) {
		Point point = getCursorLocation();
		// A zero-size rectangle at the current menu location.
		MenuManager menuManager = createAssociationMenu(new Rectangle(point.x, point.y, 0, 0));
		// Read-only or locked diagrams and empty menus show a single disabled entry instead.
		if (menuManager.isEmpty() || isReadOnly() || getEditModel().isLocked()) {
			Action action = new Action(Messages.getMessage(207)) {
			};
			menu.add(action);
			action.setEnabled(false);
		} else {
			menu.add(menuManager);
		}
	}
}
