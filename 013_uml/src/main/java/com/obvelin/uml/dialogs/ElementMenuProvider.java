/*
 * Adds the element submenu, built at the menu location, to the context menu. If that submenu is
 * empty, the part is locked or the edit model is read-only, it adds one disabled placeholder item
 * instead.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Menu provider for elements.
 * 
 */
public class ElementMenuProvider extends AbstractMenuProvider {

	/**
	 * Fill the menu item.
	 */
	@Override
	public void fillMenu(IMenuManager contextMenu) {
		Point p = getMenuLocation();
		MenuManager submenu = createElementMenu(new Rectangle(p.x, p.y, 0, 0));
		if (submenu.isEmpty() || isLocked()
				|| getEditModel().isReadOnly()) {
			// Disabled once added, so the item shows but does nothing.
			Action action = new DisabledElementMenuItem(this, Messages
					.getString(644));
			contextMenu.add(action);
			action.setEnabled(false);
		} else {
			contextMenu.add(submenu);
		}
	}
}
