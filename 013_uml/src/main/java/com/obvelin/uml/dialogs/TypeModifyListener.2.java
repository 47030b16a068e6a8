/*
 * Stores the type combo's text in the dialog on every edit, including brackets added by the array
 * and dimension listeners, so getType returns what the combo shows.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

class TypeModifyListener implements ModifyListener {

	final ParameterInputDialog dialog;

	TypeModifyListener(ParameterInputDialog dialog, Combo typeCombo) {
		this.dialog = dialog;
		this.typeCombo = typeCombo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events
	 * .ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		String type = typeCombo.getText();

		dialog.setType(type);
	}

	private final Combo typeCombo;
}
