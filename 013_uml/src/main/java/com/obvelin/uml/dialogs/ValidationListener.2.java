/*
 * Recomputes the OK button state and the error message on each edit of the name or type field. The
 * checks run in order and the first failure wins: empty name, then empty type, then the name
 * against JDT's field-name rules. OK is enabled and the message cleared only when all three pass.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

class ValidationListener implements ModifyListener {

	final ParameterInputDialog dialog;

	ValidationListener(ParameterInputDialog dialog,
			Text nameText, Combo typeCombo) {
		this.dialog = dialog;

		this.nameText = nameText;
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
		Button okButton = dialog.getButton(IDialogConstants.OK_ID);

		if (nameText.getText().equals("")) { //$NON-NLS-1$
			okButton.setEnabled(false);

			dialog.setErrorMessage(Messages.getString(151));
		} else if (typeCombo.getText().equals("")) { //$NON-NLS-1$
			okButton.setEnabled(false);

			dialog.setErrorMessage(Messages.getString(152));
		} else {
			// The type is only tested for being empty. A name such as "count" passes, while
			// "2count" fails and shows JDT's message.
			IStatus status = JavaConventions.validateFieldName(nameText
					.getText());

			if (!status.isOK()) {
				okButton.setEnabled(false);

				dialog.setErrorMessage(status.getMessage());
			} else {
				okButton.setEnabled(true);

				// A null message removes the error from the title area.
				dialog.setErrorMessage(null);
			}
		}
	}

	private final Text nameText;

	private final Combo typeCombo;
}
