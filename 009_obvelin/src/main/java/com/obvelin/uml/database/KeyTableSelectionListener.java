/*
 * Re-evaluates the page's button states whenever a row is selected in the key table widget.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class KeyTableSelectionListener extends SelectionAdapter {
	final ForeignKeyPage page;

	KeyTableSelectionListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent evt) {
		page.updateButtonStates();
	}
}
