/*
 * Runs the column dialog's validateInput whenever the text of the attached control is modified.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class RefreshOnModifyListener implements ModifyListener {
	final TableColumnDialog dialog;

	RefreshOnModifyListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.validateInput();
	}
}
