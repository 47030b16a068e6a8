/*
 * Adds the connection submenu, built at the menu location, to the context menu. If that submenu is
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
 * Menu provider for connection.
 * 
 */
public class ConnectionMenuProvider extends AbstractMenuProvider {

	/**
	 * Fill the contextMenu with actions.
	 */
	@Override
	public void fillMenu(IMenuManager contextMenu) {
		Point p = getMenuLocation();
		// A zero-size rectangle marks only the point where the menu was asked for.
		MenuManager submenu = createConnectionMenu(new Rectangle(p.x, p.y, 0, 0));
		if (submenu.isEmpty() || isLocked()
				|| getEditModel().isReadOnly()) {
			Action action = new DisabledConnectionMenuItem(this, Messages
					.getString(207));
			contextMenu.add(action);
			// Disabled after being added, so the entry shows but cannot run.
			action.setEnabled(false);
		} else {
			contextMenu.add(submenu);
		}
	}
}
