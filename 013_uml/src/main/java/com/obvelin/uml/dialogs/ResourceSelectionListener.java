/*
 * Keeps a resource selection dialog's name and value in step with its two fields and revalidates
 * it on every change. As a result, getName and getValue return the latest text even while OK is
 * disabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class ResourceSelectionListener implements IDialogFieldListener {
	final ResourceSelectionDialog2 owner;

	ResourceSelectionListener(ResourceSelectionDialog2 dlg) {
		this.owner = dlg;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	public void dialogFieldChanged(DialogField field) {
		owner.name = owner.nameField.getText();
		owner.value = owner.valueField.getText();
		owner.validate();
	}
}
