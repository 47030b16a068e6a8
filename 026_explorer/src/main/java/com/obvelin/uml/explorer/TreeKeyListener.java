/*
 * Forwards key presses and key releases on the tree control to the view's handleKeyPressed and
 * handleKeyReleased, and keeps no state of its own.
 */
package com.obvelin.uml.explorer;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

 class TreeKeyListener extends KeyAdapter {
	
	final AbstractModelNavigator view;
	
	TreeKeyListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyPressed(KeyEvent event) {
		view.handleKeyPressed(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(KeyEvent event) {
		view.handleKeyReleased(event);
	}
}
