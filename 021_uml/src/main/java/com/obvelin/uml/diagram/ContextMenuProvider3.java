package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Adds the menu for the last click location, or a disabled placeholder action when there is nothing to show.
 */
public class ContextMenuProvider3 extends ContextMenuContributor {

	public ContextMenuProvider3(){
		super();
	}
	
	public void contributeMenu(IMenuManager manager) {
		Point point = getLastClickLocation();
		// A zero-size rectangle at the last click point selects the menu for that spot.
		MenuManager mgr = createMenu(new Rectangle(point.x, point.y, 0, 0));
		// A locked model shows only the placeholder, even when the menu has entries.
		if (mgr.isEmpty() || getEditModel().isLocked()) {
			Action action = new Action(Messages.getString(207)) {
			};
			manager.add(action);
			action.setEnabled(false);
		} else {
			manager.add(mgr);
		}
	}

}
