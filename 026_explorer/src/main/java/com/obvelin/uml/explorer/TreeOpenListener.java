package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.OpenEvent;

/**
 * Listens for Open Events on the tree viewer.
 */
 class TreeOpenListener implements IOpenListener {
	
	final AbstractModelNavigator view;
	
	TreeOpenListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IOpenListener#open(org.eclipse.jface.viewers.OpenEvent)
	 */
	public void open(OpenEvent event) {
		// Each open event is passed unchanged to the view's handleOpen.
		view.handleOpen(event);
	}
}
