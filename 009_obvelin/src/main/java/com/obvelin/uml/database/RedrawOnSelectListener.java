/*
 * On each selection event of its widget, reruns the column dialog's validateInput to refresh its
 * state.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RedrawOnSelectListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	RedrawOnSelectListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.validateInput();
	}
}
