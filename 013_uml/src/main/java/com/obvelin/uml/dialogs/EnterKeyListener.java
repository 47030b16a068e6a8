/*
 * Key listener that calls okPressed on its NameEditDialog when Return is pressed in the control it
 * is attached to.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyListener extends KeyAdapter {
	
	final NameEditDialog dialog;

	/**
	 * @param dialog
	 */
	EnterKeyListener(NameEditDialog dialog) {
		super();
		this.dialog = dialog;
	}

	/*
	 * @see KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Only SWT.CR matches; the keypad Enter key reports SWT.KEYPAD_CR and is ignored.
		if (e.keyCode == SWT.CR) {
			dialog.okPressed();
		}
	}

}
