/*
 * Re-runs the owning dialog's validation on every modification of the field it listens to, the
 * message name text.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CollaborationTextListener implements ModifyListener {
	final CollaborationMessageDialog owner;

	CollaborationTextListener(CollaborationMessageDialog owner) {
		super();
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e) {
		owner.validate();
	}

}
