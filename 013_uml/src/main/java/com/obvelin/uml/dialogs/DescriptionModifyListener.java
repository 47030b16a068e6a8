/*
 * Copies the transition dialog's description text into its description field on every edit,
 * without rechecking the OK button.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class DescriptionModifyListener implements ModifyListener {
	
	final TransitionPropertiesDialog dialog;

	DescriptionModifyListener(TransitionPropertiesDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.setDescription(dialog.descriptionText.getText());
	}
}
