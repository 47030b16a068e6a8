package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * A diagram EditPart's context menu.
 * 
 */
public class DiagramContextMenuPart extends PackageEditPart implements
		MenuContributor {
	/**
	 * Fills the context menu with actions.
	 * 
	 */
	public void fillContextMenu(IMenuManager menu) {
		Point offset = getContextMenuLocation();
		// The menu location is passed to createElementsMenu as a zero-size rectangle.
		Rectangle dummyRect = new Rectangle(offset.x, offset.y, 0, 0);
		// add the add sub-menu
		MenuManager addMenu = createElementsMenu(dummyRect);
		// A locked diagram or an empty add menu shows a disabled entry instead of leaving the
		// entry out.
		if (!addMenu.isEmpty() && !getDiagramModel().isLocked()) {
			menu.add(addMenu);
		} else {
			Action action = new Action(Messages.getString(644)) {
			};
			menu.add(action);
			// disabled placeholder when nothing can be added
			action.setEnabled(false);
		}
	}
}
