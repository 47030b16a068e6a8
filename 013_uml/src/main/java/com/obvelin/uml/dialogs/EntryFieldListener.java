/*
 * Revalidates a property entry dialog whenever any of its fields changes and hands the resulting
 * status back to that dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class EntryFieldListener implements IDialogFieldListener {
	final PropertyEntryDialog dialog;

	EntryFieldListener(PropertyEntryDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	public void dialogFieldChanged(DialogField field) {
		// A new status is computed on every change, so an error clears as soon as the input stops
		// matching it.
		StatusInfo status = dialog.validate();
		this.dialog.updateStatus(status);
	}
}
