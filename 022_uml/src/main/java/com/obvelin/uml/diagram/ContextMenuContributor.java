package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;

/**
 * Context menu that contributes its items through
 * {@link #contributeMenu(IMenuManager)}.
 */
public abstract class ContextMenuContributor extends ClassifierContextMenu implements MenuContributor {

	/**
	 * Subclasses add their menu items to the given manager here.
	 */
	public abstract void contributeMenu(IMenuManager menuManager);

}
