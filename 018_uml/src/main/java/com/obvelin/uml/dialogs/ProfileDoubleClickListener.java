/*
 * Opens the property dialog for the selected table row on double-click; the dialog is read-only
 * when the Edit button is disabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class ProfileDoubleClickListener extends MouseAdapter {
	final ProfileSettingsTab owner;

	ProfileDoubleClickListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void mouseDoubleClick(MouseEvent e) {
		owner.editSelectedProperty();
	}
}
