/*
 * On each edit of the transition name, stores the new text in the dialog and rechecks whether OK
 * may be enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameModifyListener3 implements ModifyListener {
	
	final TransitionPropertiesDialog dialog;

	NameModifyListener3(TransitionPropertiesDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.setName(dialog.nameText.getText());
		dialog.updateButtonState();
	}
}
