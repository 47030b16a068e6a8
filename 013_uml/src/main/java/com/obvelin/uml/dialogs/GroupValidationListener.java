/*
 * Re-runs the reference page's validation whenever its flag group changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class GroupValidationListener implements IDialogFieldListener {
	final ReferenceEditPage page;

	GroupValidationListener(ReferenceEditPage page) {
		this.page = page;
	}

	public void dialogFieldChanged(DialogField field) {
		page.validate();
	}
}
