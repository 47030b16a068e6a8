/*
 * Forwards a click on the detail button to the dialog's refreshDetail, which fills the detail text
 * with the error report.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ShowDetailListener extends SelectionAdapter {
	final ConfigurationTestDialog dialog;

	ShowDetailListener(final ConfigurationTestDialog dialog1) {
		this.dialog = dialog1;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.refreshDetail();
	}
}
