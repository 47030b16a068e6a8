/*
 * Reruns ClassNameDialog.validate whenever its name or type text changes, keeping the error
 * message and OK button current.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ValidationListener2 implements ModifyListener {
	final ClassNameDialog dialog;

	ValidationListener2(ClassNameDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.validate();
	}
}
