/*
 * Handles the reference page's enable check box: it first updates which widgets are enabled and
 * loaded, then validates.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class ReferenceChangeListener implements IDialogFieldListener {
	final ReferenceEditPage page;
	
	ReferenceChangeListener(ReferenceEditPage page) {
		this.page = page;
	}

	public void dialogFieldChanged(DialogField field) {
		page.updateEnablement();
		page.validate();
	}
}
