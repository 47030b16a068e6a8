package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A listener to check all table entries when the select all button is pressed.
 */
class SelectAllListener2 extends SelectionAdapter {
	final TypesFilteringDialog dialog;

	SelectAllListener2(TypesFilteringDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		// Checks every row. tableViewer is read at click time, so the dialog area must already
		// exist.
		dialog.tableViewer.setAllChecked(true);
	}
}
