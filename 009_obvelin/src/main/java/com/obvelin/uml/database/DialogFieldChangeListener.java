/*
 * Reruns validate on the dialog after each edit to the name field or the unique check box,
 * refreshing the error text and the OK button.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class DialogFieldChangeListener implements IDialogFieldListener {
	final AbstractIndexDialog dialog;

	DialogFieldChangeListener(AbstractIndexDialog c) {
		this.dialog = c;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validate();
	}
}
