/*
 * Moves focus from the filter text field into the checkbox list when the Down Arrow key is
 * pressed; all other keys and key releases are ignored.
 */
package com.obvelin.uml.projectui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

class FilterKeyListener implements KeyListener {
	final CheckedSelectionDialog owner;
	
	FilterKeyListener (CheckedSelectionDialog owner) {
		this.owner = owner;
	}
	
	public void keyReleased(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.keyCode == SWT.ARROW_DOWN)
		{
			owner.list.setFocus();
		}
	}

}
