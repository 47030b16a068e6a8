/*
 * Context-menu contributor built on PackageEditorContextMenu rather than BaseMenuContributor. It
 * adds the element submenu anchored at the context-menu location, or a disabled placeholder with
 * message 644 when the submenu is empty or the owning edit model is read-only.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class DataTypeMenuContributor extends PackageEditorContextMenu implements
		ContextMenuContributor {

	public void fillMenu(IMenuManager manager) {
		Point location = getContextMenuLocation();
		Rectangle bound = new Rectangle(location.x, location.y, 0, 0);
		MenuManager manu = createElementMenu(bound);
		if (manu.isEmpty() || getOwnerEditModel().isReadOnly()) {
			Action action = new EmptyDataTypeMenuAction(this, Messages.getString(644));
			manager.add(action);
			action.setEnabled(false);
		} else {
			manager.add(manu);
		}
	}

}
