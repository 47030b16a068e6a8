/*
 * Forwards both normal and default selection of its button to the page setup dialog, which prints
 * the currently selected page cell.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ApplyListener implements SelectionListener {
	final PageSetupDialog dialog;

	ApplyListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.applyPrintSettings();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		dialog.applyPrintSettings();
	}

}
