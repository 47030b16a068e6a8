/*
 * Re-runs PropertyDialog2's validateInput on every text change of the name text or type combo it
 * is attached to.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ValidationListener3 implements ModifyListener {
	final PropertyDialog2 owner;

	ValidationListener3(PropertyDialog2 dialog) {
		owner= dialog;
	}

	public void modifyText(ModifyEvent event) {
		owner.validateInput();
	}
}
