/*
 * Forwards every selection change in the tree viewer to the view's handleSelectionChanged, so all
 * reactions to the selection live in the navigator.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

 class TreeSelectionListener implements ISelectionChangedListener {
	
	final AbstractModelNavigator view;
	
	TreeSelectionListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		view.handleSelectionChanged(event);
	}
}
