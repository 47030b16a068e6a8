/*
 * Dialog field listener that calls NameEditDialog.validate on every change to the name field, so
 * the OK button state follows the user's edits.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class NameFieldListener implements IDialogFieldListener {
	
	final NameEditDialog dialog;
	/**
	 * @param dialog
	 */
	NameFieldListener(NameEditDialog dialog) {
		super();
		this.dialog = dialog;
	}
	/*
	 * @see IDialogFieldListener#dialogFieldChanged(DialogField)
	 */
	public void dialogFieldChanged(DialogField field) {
		dialog.validate();
	}

}
