package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class TextInputKeyListener extends KeyAdapter {
	final TextInputDialog dialog;

	TextInputKeyListener(TextInputDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent e) {
		// Only SWT.CR is handled. The keypad Enter key has a different code and is ignored.
		// Enter validates the input, then confirms only while OK is enabled, as the button would.
		if (e.keyCode == SWT.CR) {
			dialog.validateInput();
			if (dialog.isOkEnabled()) {
				dialog.okPressed();
			}
		}
	}
}
