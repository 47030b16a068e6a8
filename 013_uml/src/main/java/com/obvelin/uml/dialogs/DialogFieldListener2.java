/*
 * Reacts to field changes in a StateEditDialog: a name edit revalidates the name, and a count
 * change switches which controls are enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class DialogFieldListener2 implements IDialogFieldListener {

	final StateEditDialog owner;

	DialogFieldListener2(StateEditDialog owner) {
		this.owner = owner;
	}

	public void dialogFieldChanged(DialogField field) {
		if (field == owner.nameField) {
			owner.validateName();
		} else if (field == owner.countCombo) {
			String text = owner.countCombo.getText();
			// Only the exact text "1" enables the entries list and disables the radio group; any
			// other text, such as "3", does the reverse.
			boolean simpleState = text.equals("1");
			owner.entriesField.setEnabled(simpleState);
			owner.selectionGroup.setEnabled(!simpleState);
		}
	}
}
