/*
 * Re-checks the parameter dialog after each edit of its name field or type combo. An empty name is
 * reported first, then an empty type. OK is enabled and the error is cleared only when both are
 * filled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

class ValidationListener implements ModifyListener {

	final ParameterDialog owner;

	private final Text nameText;

	ValidationListener(ParameterDialog dialog, Text t) {
		this.owner = dialog;
		this.nameText = t;
	}

	public void modifyText(ModifyEvent e) {
		Button ok = owner.getButton(IDialogConstants.OK_ID);
		// The name is read from the stored field, not from the event source, so a combo edit also
		// re-checks it.
		if (nameText.getText().equals("")) {
			ok.setEnabled(false);
			owner.setErrorMessage(Messages.getString(151));
		} else

		if (owner.typeCombo.getText().equals("")) {
			ok.setEnabled(false);
			owner.setErrorMessage(Messages.getString(152));
		} else {
			ok.setEnabled(true);
			owner.setErrorMessage(null);
		}

	}

}
