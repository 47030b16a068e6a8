/*
 * Adds a dependency submenu at the cursor to the context menu, or one disabled placeholder item
 * when nothing can be offered.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class DependencyPolicy extends ContextMenuContributor {

	@Override
	public void contributeMenu(IMenuManager menu) {
		Point point = getCursorLocation();
		// The submenu is built for a zero-size rectangle at the cursor position.
		Rectangle rectangle = new Rectangle(point.x, point.y, 0, 0);
		MenuManager menuManager = createDependencyMenu(rectangle);
		// The placeholder is shown when the submenu has no entries, the diagram is read-only or
		// the owner model is locked.
		if (menuManager.isEmpty() || isReadOnly() || getEditPartModel().getOwner().isLocked()) {
			Action noPerspectiveItem = new Action(Messages.getMessage(644)) {
			};
			menu.add(noPerspectiveItem);
			noPerspectiveItem.setEnabled(false);
		} else {
			menu.add(menuManager);
		}
	}

}
