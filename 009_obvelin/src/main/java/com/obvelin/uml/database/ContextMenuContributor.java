/*
 * Adds the foreign key submenu to a context menu. When that submenu has no entries, a single
 * disabled placeholder action with a localized text is added instead.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class ContextMenuContributor extends TableForeignKeyActionContributor implements
		MenuFiller {
	public void fillMenu(IMenuManager paramIMenuManager) {
		MenuManager localMenuManager = createForeignKeyMenu();
		if (localMenuManager.isEmpty()) {
			Action localEmptyMenuAction = new EmptyMenuAction(this, Messages3.getString(207));
			paramIMenuManager.add(localEmptyMenuAction);
			localEmptyMenuAction.setEnabled(false);
		} else {
			paramIMenuManager.add(localMenuManager);
		}
	}
}
