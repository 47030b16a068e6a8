/*
 * Rechecks the OK button of a DescriptionPropertiesDialog whenever any dialog field on its fields
 * tab reports a change.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class DialogFieldChangeListener2 implements IDialogFieldListener {
	
	final DescriptionPropertiesDialog dialog;

	DialogFieldChangeListener2(DescriptionPropertiesDialog dialog) {
		this.dialog = dialog;
	}
	
	public void dialogFieldChanged(DialogField field) {
		dialog.updateButtonState();
	}
}
