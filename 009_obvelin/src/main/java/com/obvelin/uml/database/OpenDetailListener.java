/*
 * Opens a DetailDialog over the column dialog's shell that shows defaultText, the SQL preview that
 * BuildSettingsListener keeps current.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.DetailDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OpenDetailListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	OpenDetailListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		new DetailDialog(dialog.getShell(), Messages4
				.getString(1228), dialog.defaultText).open();
	}
}
