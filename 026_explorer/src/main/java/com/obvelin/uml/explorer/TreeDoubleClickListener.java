/*
 * Forwards double-click events from the tree viewer to the view's handleDoubleClick, so all
 * double-click behaviour lives in the navigator rather than in this listener.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

/**
 * Listens for DoubleClick events on the tree viewer.
 */
 class TreeDoubleClickListener implements IDoubleClickListener {
	
	final AbstractModelNavigator view;
	
	TreeDoubleClickListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
	 */
	public void doubleClick(DoubleClickEvent event) {
		view.handleDoubleClick(event);
	}
}
