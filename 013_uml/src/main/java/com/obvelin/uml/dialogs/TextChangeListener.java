/*
 * Routes edits in the description, notes and page editors to the dialog's OK-button check, with no
 * other effect.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextChangeListener implements ModifyListener {
	
	final DescriptionPropertiesDialog dialog;

	TextChangeListener(DescriptionPropertiesDialog dialog) {
		this.dialog = dialog;
	}
	
	public void modifyText(ModifyEvent e) {
		dialog.updateButtonState();
	}

}
