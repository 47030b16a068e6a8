/*
 * Fills a context menu with the explorer's entries each time JFace is about to show it, by passing
 * the menu manager straight to the explorer.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * The 'Menu' Listener.
 *
 */
public class ExplorerMenuListener implements IMenuListener {
	final AbstractModelExplorer explorer;

	public ExplorerMenuListener(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager mgr) {
		// This runs on every showing, so the explorer adds its entries to whichever manager it is
		// given at that moment.
		explorer.fillContextMenu(mgr);
	}
}
