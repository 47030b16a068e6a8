/*
 * Forwards selection events from the entity name text straight to the page's shared change
 * listener, with no checks of its own.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NameTextListener extends SelectionAdapter {
	final NamePage page;

	NameTextListener(NamePage page) {
		this.page = page;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		page.listener.onChanged();
	}
}
