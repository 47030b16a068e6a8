/*
 * Routes the Edit button to the owner's editSelectedProperty, the same path the table double-click
 * takes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EditPropertyListener extends SelectionAdapter {
	final ProfileSettingsTab owner;

	EditPropertyListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.editSelectedProperty();
	}
}
