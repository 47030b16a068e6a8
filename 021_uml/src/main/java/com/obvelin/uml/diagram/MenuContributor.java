/*
 * An ActionProvider that can also add its entries to a menu.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;

public interface MenuContributor extends ActionProvider {
	void contributeMenu(IMenuManager menu);
}
