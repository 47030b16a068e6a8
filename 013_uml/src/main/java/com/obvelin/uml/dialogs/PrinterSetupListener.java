package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Opens the printer dialog on either kind of selection of the button.
 */
class PrinterSetupListener implements SelectionListener {
	final PageSetupDialog dialog;

	PrinterSetupListener(PageSetupDialog pagesetupdialog) {
		super();
		dialog = pagesetupdialog;
	}

	public void widgetSelected(SelectionEvent selectionevent) {
		dialog.setupPrinter();
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {
		dialog.setupPrinter();
	}

}
