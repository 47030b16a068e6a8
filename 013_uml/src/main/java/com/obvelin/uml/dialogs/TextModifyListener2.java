/*
 * Re-runs the dialog's validateText on every change to the text field, keeping the error message
 * and OK button current.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener2 implements ModifyListener {
	final TextInputDialog2 dialog;

	TextModifyListener2(TextInputDialog2 dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.validateText();
	}
}
