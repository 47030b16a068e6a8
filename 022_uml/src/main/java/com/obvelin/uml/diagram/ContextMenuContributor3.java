package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Adds the dependency menu, or a disabled placeholder entry when that menu is
 * empty or the model is locked.
 */
public class ContextMenuContributor3 extends NamePolicy implements MenuContributor {
	public void contributeMenu(IMenuManager manager) {
		Point location = getCursorLocation();
		// A zero-size rectangle at the current location, so the dependency menu is built for a
		// point rather than an area.
		Rectangle rect = new Rectangle(location.x, location.y, 0, 0);
		MenuManager dependencyMenu = buildDependencyMenu(rect);
		// The real menu is added only when it has entries and the model is not locked; otherwise
		// the disabled placeholder is shown instead.
		if (!dependencyMenu.isEmpty() && !getEditPartModel().isLocked()) {
			manager.add(dependencyMenu);
		} else {
			// An action with no run behavior. It only shows the message and is disabled once
			// added, so choosing it does nothing.
			Action empty = new Action(Messages.getMessage(644)) {
			};
			manager.add(empty);
			empty.setEnabled(false);
		}
	}
}
