/*
 * Contributes the create-element entry to a context menu. It adds the reference submenu built at
 * the menu location, or a disabled placeholder labelled with message 207 when that submenu is
 * empty or the edit model is read-only.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class CreateElementMenuContributor extends BaseMenuContributor {

	@Override
	public void fillMenu(IMenuManager manager) {
        Point location = getMenuLocation();
        Rectangle bound = new Rectangle(location.x, location.y, 0, 0);
        MenuManager manu = createReferenceMenu(bound);
        if (manu.isEmpty() || getEditModel().isReadOnly()) {
            Action action = new EmptyCreateMenuAction(this, Messages
                    .getString(207));
            manager.add(action);
            action.setEnabled(false);
        } else {
            manager.add(manu);
        }
    }
}
