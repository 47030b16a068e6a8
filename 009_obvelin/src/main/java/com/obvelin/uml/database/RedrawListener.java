/*
 * Revalidates the column dialog's input each time the attached widget is selected.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RedrawListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	RedrawListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.validateInput();
	}
}
