/*
 * Re-evaluates the button states whenever the table selection changes, so Edit and Remove follow
 * whether the chosen row's key is reserved.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ProfileTableSelectionListener extends SelectionAdapter {
	final ProfileSettingsTab owner;

	ProfileTableSelectionListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.updateButtons();
	}
}
