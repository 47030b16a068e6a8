package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A listener to uncheck all table entries when the deselect all button is
 * pressed.
 */
class DeselectAllListener2 extends SelectionAdapter {
	final TypesFilteringDialog dialog;

	DeselectAllListener2(TypesFilteringDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		// Unchecks every row, including rows checked from the initial types collection.
		dialog.tableViewer.setAllChecked(false);
	}
}
