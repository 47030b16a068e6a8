/*
 * Each time the context menu is about to show, asks the view to fill the given menu manager with
 * its entries.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

 class TreeMenuListener implements IMenuListener {
	
	final AbstractModelNavigator view;
	
	TreeMenuListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menu) {
		view.fillContextMenu(menu);
	}
}
