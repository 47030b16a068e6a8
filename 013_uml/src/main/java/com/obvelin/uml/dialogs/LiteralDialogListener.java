/*
 * Reruns the literal dialog's OK button check each time its name or value field changes, so errors
 * show while typing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class LiteralDialogListener implements IDialogFieldListener {
	final LiteralDialog dialog;
	LiteralDialogListener(LiteralDialog _dialog) {
	    dialog = _dialog;
	}
	public void dialogFieldChanged(DialogField field) {
		dialog.updateOkButton();
	}
}
