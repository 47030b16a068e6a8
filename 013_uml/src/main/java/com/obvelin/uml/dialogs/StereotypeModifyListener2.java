/*
 * On each edit of the transition stereotype, stores the new text in the dialog and rechecks
 * whether OK may be enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class StereotypeModifyListener2 implements ModifyListener {
	
	final TransitionPropertiesDialog dialog;

	StereotypeModifyListener2(TransitionPropertiesDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.setStereotype(dialog.stereotypeText.getText());
		dialog.updateButtonState();
	}
}
