package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Copies the value text into the dialog on every modification. It then rechecks OK, because the
 * value is part of the duplicate check.
 */
class PropertyValueListener implements ModifyListener {

	final PropertyDialog owner;

	private final Text text;

	/**
	 * Create a new instance of this listener and capture the text data in the
	 * property dialog.
	 * 
	 * @param dlg
	 * @param txt
	 */
	PropertyValueListener(PropertyDialog dlg, Text txt) {
		owner = dlg;
		this.text = txt;
	}

	public void modifyText(ModifyEvent e) {
		owner.setValue(this.text.getText());
		owner.updateOkButton();
	}
}
