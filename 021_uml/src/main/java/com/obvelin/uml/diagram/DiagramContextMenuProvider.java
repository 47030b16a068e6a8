/*
 * Fills a context menu with the items built for the point under the cursor, or with one disabled
 * placeholder item when they cannot be used.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * A diagram context menu provider.
 */
public class DiagramContextMenuProvider extends AbstractMenuContributor {

	@Override
	public void contributeMenu(IMenuManager manager) {
		Point cursorPoint = getCursorLocation();
		MenuManager menuManager = createMenuManager(new Rectangle(cursorPoint.x, cursorPoint.y, 0, 0));

		// An empty built menu, a disabled contributor or a read-only diagram all lead to the
		// greyed-out placeholder instead of the built menu.
		if (menuManager.isEmpty() || isDisabled() || getDiagramEditModel().isReadOnly()) {
			Action action = new Action(Messages
					.getString(207)) {
			};
			manager.add(action);
			action.setEnabled(false);
			return;
		}

		manager.add(menuManager);
	}
}
