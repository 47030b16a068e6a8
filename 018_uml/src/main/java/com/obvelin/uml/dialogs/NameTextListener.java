/*
 * Keeps the dialog's name equal to the text field on every edit and revalidates the dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameTextListener implements ModifyListener {

	final NameInputDialog dialog;

	NameTextListener(NameInputDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.name = dialog.textField.getText();
		dialog.validate();
	}
}
