/*
 * Each modification of the attached control's text triggers validateInput on the column dialog.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class RefreshOnTextListener implements ModifyListener {
	final TableColumnDialog dialog;

	RefreshOnTextListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.validateInput();
	}
}
