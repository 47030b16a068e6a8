/*
 * Keeps NameValueDialog's status current by revalidating on field changes and text edits, and
 * accepts the dialog on Enter when the name validates.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameValueDialogListener extends KeyAdapter implements IDialogFieldListener, ModifyListener {

	final NameValueDialog dialog;

	NameValueDialogListener(NameValueDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.status = dialog.validate();
		dialog.updateStatus(dialog.status);
	}

	public void modifyText(ModifyEvent e) {
		dialog.status = dialog.validate();
		dialog.updateStatus(dialog.status);
	}

	/**
	 * Enter uses a fresh validate result without storing it in status or showing it, so a refused
	 * Enter leaves the displayed status unchanged.
	 */
	public void keyPressed(KeyEvent e) {
		// Enter calls okPressed only when the current input validates without error.
		if (e.keyCode == SWT.CR && !dialog.validate().matches(IStatus.ERROR)) {
			dialog.okPressed();
		}
	}

}
