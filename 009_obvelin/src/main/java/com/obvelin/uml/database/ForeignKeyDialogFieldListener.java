/*
 * Re-runs ForeignKeyCreateDialog.validate on every change of the field it listens to, which the
 * dialog attaches to the name field after initial values are set.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class ForeignKeyDialogFieldListener implements IDialogFieldListener {
	final ForeignKeyCreateDialog dialog;

	ForeignKeyDialogFieldListener(ForeignKeyCreateDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validate();
	}

}
