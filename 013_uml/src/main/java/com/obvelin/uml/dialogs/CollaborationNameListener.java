/*
 * Forwards each modification of the field it listens to, the dialog's signature text, to
 * CollaborationMessageDialog.validate.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CollaborationNameListener implements ModifyListener {
	final CollaborationMessageDialog owner;

	CollaborationNameListener(CollaborationMessageDialog owner) {
		super();
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e) {
		owner.validate();
	}

}
