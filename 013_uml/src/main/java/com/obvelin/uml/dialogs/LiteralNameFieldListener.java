/*
 * Revalidates the enumeration dialog on every name field change, which updates its error message
 * and OK button. changeControlPressed stays empty because the name field has no extra button.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class LiteralNameFieldListener implements
		IDialogFieldListener,
		IStringButtonAdapter {
	LiteralNameFieldListener(EnumerationLiteralsDialog owner) {
		super();
		this.owner = owner;
	}

	final EnumerationLiteralsDialog owner;

	public void dialogFieldChanged(final DialogField field) {
		owner.validateInput();
	}

	public void changeControlPressed(final DialogField field) {
        // no extension buttons
	}
}
