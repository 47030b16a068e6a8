/*
 * On each edit of the transition type, stores the new text in the dialog and rechecks whether OK
 * may be enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TypeModifyListener2 implements ModifyListener {
	
	final TransitionPropertiesDialog dialog;

	TypeModifyListener2(TransitionPropertiesDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.setType(dialog.typeText.getText());
		dialog.updateButtonState();
	}
}
