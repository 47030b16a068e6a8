/*
 * Re-validates the attribute dialog each time its type combo's text changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TypeNameModifyListener implements ModifyListener {
	final AttributeDialog dialog;

	TypeNameModifyListener(AttributeDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.validate();
	}
}
