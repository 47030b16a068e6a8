/*
 * On every field change, copies the stereotype field's text into the dialog's value and then runs
 * the dialog's validity check, so the check sees the text just copied.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.StereotypeValueDialog;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

public class StereotypeValueFieldListener implements IDialogFieldListener {

	final StereotypeValueDialog dialog;

	public StereotypeValueFieldListener(StereotypeValueDialog valueDialog) {
		dialog = valueDialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.value = dialog.stereotype.getText();
		dialog.checkValidity();
	}
}
