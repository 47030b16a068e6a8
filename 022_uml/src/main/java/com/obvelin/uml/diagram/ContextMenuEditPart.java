/*
 * Adds a dependency submenu for the current cursor position to a context menu. If that submenu is
 * empty or the edit-part model is locked, it adds a single disabled placeholder action instead.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ContextMenuEditPart extends PackageContextMenuProvider implements MenuContributor {

	public void contributeMenu(IMenuManager menu) {
		Point point = getCursorLocation();
		MenuManager dependencyMenu = buildDependencyMenu(new Rectangle(point.x, point.y, 0, 0));
		// A locked model gets the placeholder even when dependencies exist, so nothing can be
		// chosen.
		if (dependencyMenu.isEmpty() || getEditPartModel().isLocked()) {
			Action emptyAction = new Action(
					Messages.getMessage(644)) {
			};
			menu.add(emptyAction);
			emptyAction.setEnabled(false);
		} else {
			menu.add(dependencyMenu);
		}

	}
}
