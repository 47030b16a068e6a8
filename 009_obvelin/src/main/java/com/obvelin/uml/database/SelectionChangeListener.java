/*
 * Re-evaluates add and remove button enablement whenever the mapping table's row selection
 * changes.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectionChangeListener extends SelectionAdapter {
	final ForeignKeyDialog dialog;

	SelectionChangeListener(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		this.dialog.updateButtons();
	}
}
