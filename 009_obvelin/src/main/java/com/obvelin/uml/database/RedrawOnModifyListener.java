/*
 * Revalidates the column dialog's input after every text modification in the attached widget.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class RedrawOnModifyListener implements ModifyListener {
	final TableColumnDialog dialog;

	RedrawOnModifyListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.validateInput();
	}
}
