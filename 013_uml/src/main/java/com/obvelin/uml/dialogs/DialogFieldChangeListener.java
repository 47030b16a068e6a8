/*
 * Revalidates the owning NameDescriptionDialog every time one of its fields reports a change, so
 * the error message and OK button follow the input.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class DialogFieldChangeListener implements IDialogFieldListener {

	final NameDescriptionDialog dialog;

	DialogFieldChangeListener(NameDescriptionDialog tureDialog) {
		dialog = tureDialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validateInput();
	}
}
