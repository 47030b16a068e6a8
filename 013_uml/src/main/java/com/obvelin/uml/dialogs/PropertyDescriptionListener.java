package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Only stores the description text. The description plays no part in validation, so the OK button
 * is not rechecked.
 */
class PropertyDescriptionListener implements ModifyListener {

	final PropertyDialog owner;

	private final Text text;

	/**
	 * Create a new instance of this listener and capture the text data in the
	 * property dialog.
	 * 
	 * @param dlg
	 * @param txt
	 */
	PropertyDescriptionListener(PropertyDialog dlg, Text txt) {
		owner = dlg;
		this.text = txt;
	}

	public void modifyText(ModifyEvent e) {
		owner.setDescription(this.text.getText());
	}
}
