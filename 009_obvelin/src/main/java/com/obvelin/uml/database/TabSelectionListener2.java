/*
 * Recomputes the table dialog's status message and button enablement whenever a different tab is
 * selected.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TabSelectionListener2 extends SelectionAdapter {

	final TableEditDialog2 dialog;
	
	TabSelectionListener2(TableEditDialog2 dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent arg0) {
		dialog.updateStatus();
	}

}
