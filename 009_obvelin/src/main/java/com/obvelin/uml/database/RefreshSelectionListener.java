/*
 * On selection of its widget, calls the column dialog's applyDomain rather than validateInput.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshSelectionListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	RefreshSelectionListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.applyDomain();
	}
}
