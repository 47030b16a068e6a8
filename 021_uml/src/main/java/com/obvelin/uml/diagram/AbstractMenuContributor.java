package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;

/**
 * Base for menu contributors. Subclasses add their context menu entries in contributeMenu.
 */
public abstract class AbstractMenuContributor extends ClassifierEditPartActions
		implements MenuContributor {

	public AbstractMenuContributor() {
		super();
	}

	/**
	 * Modifies the passed <code>org.eclipse.jface.action.IMenuManager</code>,
	 * adding actions, submenus, etc. that are appropriate for the implementor
	 */
	public abstract void contributeMenu(IMenuManager menu);

}
