package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuManager;

/**
 * The editor's context menu provider.
 * 
 */
public interface ContextMenuContributor extends ActionHandlerBase {

	/**
	 * Fill the mneu with actions.
	 * 
	 * @param menuManager
	 */
	public void fillMenu(IMenuManager menuManager);
}
