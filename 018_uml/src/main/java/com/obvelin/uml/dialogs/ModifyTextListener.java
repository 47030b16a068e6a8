/*
 * Copies both text fields of a PropertyDialog into its name and value fields on every edit, then
 * revalidates so the OK button and error message follow the input.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ModifyTextListener implements ModifyListener {
	final PropertyDialog dialog;

	ModifyTextListener(PropertyDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {

		dialog.name = dialog.nameText.getText();
		dialog.value = dialog.valueText.getText();

		dialog.validate();

	}

}
