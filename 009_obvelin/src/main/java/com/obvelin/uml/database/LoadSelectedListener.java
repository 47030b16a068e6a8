/*
 * On selection, passes the text currently shown in encodeCombo to the column dialog's encodeValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LoadSelectedListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	LoadSelectedListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.encodeValue(dialog.encodeCombo.getText());
	}
}
