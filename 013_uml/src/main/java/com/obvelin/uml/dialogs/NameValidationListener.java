/*
 * Re-runs the reference page's validation on every edit of its name field.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class NameValidationListener implements IDialogFieldListener {
	final ReferenceEditPage page;
	
	NameValidationListener(ReferenceEditPage page) {
		this.page = page;
	}
	
	public void dialogFieldChanged(DialogField field) {
		page.validate();
	}
}
