/*
 * Forwards each selection in the schema combo to the page's shared change listener, which decides
 * what to update.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SchemaComboListener extends SelectionAdapter {
	final SchemaPage page;

	SchemaComboListener(SchemaPage page) {
		this.page = page;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		page.listener.onChanged();
	}
}
