package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

/**
 * Listener performing validation. (Check name or select combo item). When a
 * field is changed, this method is called.
 * 
 *  
 */
class NewClassDialogListener implements IDialogFieldListener {
	final NewClassDialog dialog;

	NewClassDialogListener(NewClassDialog diag) {
		dialog = diag;
	}

	/**
	 * Name edits only revalidate. A combo change first copies the index so validateInput sees the
	 * new selection. Other fields are ignored.
	 */
	public void dialogFieldChanged(DialogField field) {
		if (field == dialog.nameField) {
			dialog.validateInput();
		} else if (field == dialog.superTypeField) {
			dialog.selectedIndex = dialog.superTypeField.getSelectionIndex();
			dialog.validateInput();
		}
	}
}
