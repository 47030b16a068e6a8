package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Copies the name text into the dialog on every modification. It then rechecks OK, because the
 * name takes part in validation.
 */
class PropertyNameListener implements ModifyListener {

	final PropertyDialog owner;

	private final Text text;

	/**
	 * Create a new instance of this listener and capture the text data in the
	 * property dialog.
	 * 
	 * @param dlg
	 * @param txt
	 */
	PropertyNameListener(PropertyDialog dlg, Text txt) {
		owner = dlg;
		this.text = txt;
	}

	public void modifyText(ModifyEvent e) {
		owner.setName(this.text.getText());
		owner.updateOkButton();
	}
}
