/*
 * Builds a dependency submenu anchored at the cursor as a zero-size rectangle and adds it to the
 * context menu. If the submenu is empty or the edit model is read-only, a disabled ShowMenuAction
 * entry is added instead.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ElementContextMenuContributor extends DependencyContributor
		implements MenuContributor {
	public ElementContextMenuContributor() {
		super();
	}

	public void contributeMenu(IMenuManager manager) {
		Point location = getCursorLocation();
		MenuManager mgr = buildDependencyMenu(new Rectangle(location.x,
				location.y, 0, 0));
		if (mgr.isEmpty() || getEditModel().isReadOnly()) {
			// show a disabled placeholder entry instead of the menu
			Action action = new ShowMenuAction(this,
					Messages.getString(644));
			manager.add(action);
			action.setEnabled(false);
		} else
			manager.add(mgr);
	}
}
