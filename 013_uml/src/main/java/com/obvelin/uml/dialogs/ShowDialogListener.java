/*
 * Opens the license dialog through LicenseDialogLauncher whenever the widget it listens to is
 * selected or default-selected.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Selection listener that launches the dialog.
 * 
 */
class ShowDialogListener implements SelectionListener {

	final AbstractDiagramEditor editor;

	ShowDialogListener(AbstractDiagramEditor editor) {
		this.editor = editor;
	}

	private void openDialog() {
		new LicenseDialogLauncher(true).show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		openDialog();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as pressing Enter, opens the same dialog as a plain selection.
		openDialog();
	}
}
