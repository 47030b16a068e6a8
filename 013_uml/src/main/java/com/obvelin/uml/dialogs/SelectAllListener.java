/*
 * Handles the Select All button: it checks every item in the dialog's tree through checkAll, then
 * refreshes the status so that validation reflects the new checks.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectAllListener extends SelectionAdapter {

	final CheckedTreeDialog dialog;

	SelectAllListener(CheckedTreeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		dialog.viewer.checkAll();
		dialog.refreshStatus();
	}
}
