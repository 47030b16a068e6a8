/*
 * On selection, hands the text shown in decodeCombo at click time to the column dialog's
 * decodeValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplySelectedListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	ApplySelectedListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.decodeValue(dialog.decodeCombo.getText());
	}
}
