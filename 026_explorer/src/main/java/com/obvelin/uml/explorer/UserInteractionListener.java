/*
 * Listener that, on any event it receives, sets the view's skipSelectionSync flag, which makes
 * SelectionUpdateTask skip opening an editor for the selection.
 */
package com.obvelin.uml.explorer;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class UserInteractionListener implements Listener {

	final AbstractModelNavigator view;

	UserInteractionListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		view.skipSelectionSync = true;
	}
}
