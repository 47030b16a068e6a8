/*
 * On normal or default selection of its button, asks the page setup dialog to open printer
 * selection, which may swap in a layout for the chosen printer.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class PrinterSetupListener implements SelectionListener {
	final PageSetupDialog dialog;

	PrinterSetupListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.setupPrinter();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		dialog.setupPrinter();
	}

}
