/*
 * Copies each edit of the watched text field into the parameter dialog's name, which okPressed
 * gives to the new parameter.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class NameTextListener2 implements ModifyListener {

	final ParameterDialog owner;

	NameTextListener2(ParameterDialog dialog) {
		this.owner = dialog;
	}

	public void modifyText(ModifyEvent e) {
		Text nameText = (Text) e.getSource();
		owner.setName(nameText.getText());
	}
}
