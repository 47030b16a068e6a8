package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/*
 * The class to handle the Enter key press cause the triggering of the OK
 * button.
 */
class EnterKeyListener5 extends KeyAdapter {
	/**
	 * The owning dialog
	 */
	final EnumerationLiteralsDialog dialog;

	/**
	 * Constructor for EnterKeyListener
	 */
	EnterKeyListener5(final EnumerationLiteralsDialog dialog) {
		super();

		this.dialog = dialog;
	}

	/**
	 * @see KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent event) {
		// Enter (SWT.CR) in the name field calls okPressed directly, without looking at the OK
		// button's state.
		if (event.keyCode == SWT.CR)
			dialog.okPressed();
	}
}
