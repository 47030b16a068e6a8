package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base class for menu contributions that run their action by default and add
 * two groups of items to the menu.
 */
public abstract class AbstractMenuContribution extends DiagramContextMenu {

	@Override
	public Command performDefault() {
		runAction();
		return null;
	}

	@Override
	public void buildMenu(IMenuManager menuManager) {
		// Base items come first, then primary, then secondary.
		super.buildMenu(menuManager);
		addPrimaryItems(menuManager);
		addSecondaryItems(menuManager);
	}
}
