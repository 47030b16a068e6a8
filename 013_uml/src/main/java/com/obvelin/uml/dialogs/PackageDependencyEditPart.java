/*
 * Adds the new-dependency submenu, built for the current cursor position, to a context menu. A
 * disabled placeholder takes its place when that submenu is empty or the model is read-only.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Contributes the dependency submenu to a context menu.
 */
public class PackageDependencyEditPart extends PackageDependencyMenu
		implements ContextMenuContributor {

	public void fillMenu(IMenuManager mgr) {
		Point mouseLocation = getCursorLocation();
		// A zero-size rectangle at the cursor is the area the submenu is built for.
		Rectangle bounds = new Rectangle(mouseLocation.x, mouseLocation.y, 0, 0);
		MenuManager newDependencyMenu = buildDependencyMenu(bounds);
		if (newDependencyMenu.isEmpty() || getEditPartModel().isReadOnly()) {
			DependencyPlaceholderAction placeholder = new DependencyPlaceholderAction(
					this, Messages.getString(644));
			mgr.add(placeholder);
			placeholder.setEnabled(false);
		} else {
			mgr.add(newDependencyMenu);
		}
	}
}
