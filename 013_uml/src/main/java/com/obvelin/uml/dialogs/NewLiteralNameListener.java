/*
 * Forwards every change of the new literal name field to updateStatus, so the OK button and
 * message follow each keystroke.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class NewLiteralNameListener implements IDialogFieldListener {

	NewLiteralNameListener(final NewLiteralDialog owner) {
		super();

		this.owner = owner;
	}

	public void dialogFieldChanged(final DialogField field) {
		owner.updateStatus();
	}

	final NewLiteralDialog owner;
}
