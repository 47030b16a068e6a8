/*
 * Submits the NameDescriptionDialog through okPressed when Return (SWT.CR) is pressed in the
 * control this listener is added to.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyListener3 extends KeyAdapter {

	final NameDescriptionDialog dialog;

	EnterKeyListener3(NameDescriptionDialog tureDialog) {
		dialog = tureDialog;
	}

	public void keyPressed(KeyEvent e) {
		if (e.keyCode == SWT.CR)
			dialog.okPressed();
	}
}
