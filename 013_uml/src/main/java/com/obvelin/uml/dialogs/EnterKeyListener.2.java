/*
 * Confirms the edit dialog when Enter is pressed in its name text, by calling the dialog's OK
 * handling on a carriage-return key code.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyListener extends KeyAdapter {
	final StereotypeEditDialog dialog;

	EnterKeyListener(StereotypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent e) {
		if (e.keyCode == SWT.CR) {
			dialog.okPressed();
		}
	}
}
