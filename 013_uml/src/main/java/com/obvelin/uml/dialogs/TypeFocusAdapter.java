/*
 * When the property dialog's type combo loses focus, its current text is committed through
 * setTypeText, which ignores empty text.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class TypeFocusAdapter extends FocusAdapter {
	final PropertyDialog2 owner;

	TypeFocusAdapter(PropertyDialog2 dialog) {
		owner= dialog;
	}

	public void focusLost(FocusEvent event) {
		owner.setTypeText(owner.typeCombo.getText());
	}
}
