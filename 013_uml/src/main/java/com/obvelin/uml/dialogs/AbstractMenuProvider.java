package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuManager;

/**
 * Menu provider for classifier editparts.
 * 
 */
public abstract class AbstractMenuProvider extends AbstractClassifierEditPart
		implements ContextMenuContributor {

	/**
	 * Fill the contextMenu with actions.
	 */
	public abstract void fillMenu(IMenuManager contextMenu);

}
