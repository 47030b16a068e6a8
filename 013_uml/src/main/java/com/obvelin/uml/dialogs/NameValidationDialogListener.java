/*
 * Re-runs the attribute dialog's validation, and with it the OK button state, on each change to
 * the name field.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class NameValidationDialogListener implements IDialogFieldListener {
	final AttributeDialog dialog;

	NameValidationDialogListener(AttributeDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validate();
	}
}
