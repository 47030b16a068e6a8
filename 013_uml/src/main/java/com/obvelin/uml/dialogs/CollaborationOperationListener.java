/*
 * Reacts to edits of the operation combo: the name field stays editable only while the combo text
 * is not one of the model's operation names, and the dialog is then re-validated.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CollaborationOperationListener implements ModifyListener {
	final CollaborationMessageDialog owner;

	CollaborationOperationListener(CollaborationMessageDialog owner) {
		super();
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e) {
		owner.nameText.setEnabled(!owner.operationNames
				.contains(owner.operationCombo.getText()));
		owner.validate();
	}

}
