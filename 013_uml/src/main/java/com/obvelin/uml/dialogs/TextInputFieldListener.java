/*
 * Forwards every change of the dialog's text field to validateInput, so the error message and OK
 * state follow each edit.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class TextInputFieldListener implements IDialogFieldListener {
	final TextInputDialog dialog;

	TextInputFieldListener(TextInputDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validateInput();
	}
}
