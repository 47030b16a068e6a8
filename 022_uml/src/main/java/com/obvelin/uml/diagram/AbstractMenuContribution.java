package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base class for menu contributions that run their open-group action by default and add
 * the open menu and the open-source action to the menu.
 */
public abstract class AbstractMenuContribution extends DiagramContextMenu {

	@Override
	public Command performDefault() {
		super.performDefault();
		return null;
	}

	@Override
	public void buildMenu(IMenuManager menuManager) {
		// Base items come first, then the open menu, then the open-source action.
		super.buildMenu(menuManager);
		addOpenMenu(menuManager);
		addOpenSourceAction(menuManager);
	}
}
