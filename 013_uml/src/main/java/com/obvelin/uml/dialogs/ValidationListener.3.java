/*
 * Revalidates the edit dialog on every change of a field it listens to. Only the name field
 * registers it, and its button callback does nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class ValidationListener implements IDialogFieldListener, IStringButtonAdapter {
	final StereotypeEditDialog dialog;

	ValidationListener(StereotypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validate();
	}

	public void changeControlPressed(DialogField field) {
	}
}
