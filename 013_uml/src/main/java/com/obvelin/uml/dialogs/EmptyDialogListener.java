/*
 * Receives change notices from the attribute dialog's flag group and does nothing with them.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class EmptyDialogListener implements IDialogFieldListener {
	final AttributeDialog dialog;

	EmptyDialogListener(AttributeDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
	}
}
