package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Copies the type text into the dialog on every modification. It then rechecks OK, because the
 * type is part of the duplicate check.
 */
class PropertyTypeListener implements ModifyListener {

	final PropertyDialog owner;

	private final Text text;

	/**
	 * Create a new instance of this listener and capture the text data in the
	 * property dialog.
	 * 
	 * @param dlg
	 * @param txt
	 */
	PropertyTypeListener(PropertyDialog dlg, Text txt) {
		owner = dlg;
		this.text = txt;
	}

	public void modifyText(ModifyEvent e) {
		owner.setType(this.text.getText());
		owner.updateOkButton();
	}
}
