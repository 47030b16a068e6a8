/*
 * Copies both text fields into the owning dialog's name and value on every edit, then revalidates
 * it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewPropertyListener implements ModifyListener {
	final NewPropertyDialog owner;

	NewPropertyListener(NewPropertyDialog dlg) {
		this.owner = dlg;
	}

	public void modifyText(ModifyEvent e) {
		owner.name = owner.nameText.getText();
		owner.value = owner.valueText.getText();
		owner.validate();
	}
}
