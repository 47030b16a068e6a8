/*
 * Runs the dialog's validate on each field change, keeping the error message and the OK button in
 * step with the fields.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class ValidationListener implements IDialogFieldListener {
	final ForeignKeyDialog dialog;

	ValidationListener(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field)
	{
		dialog.validate();
	}
}
