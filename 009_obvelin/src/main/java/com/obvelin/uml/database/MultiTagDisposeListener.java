/*
 * Disposes the page's property table editor once the table's own control is disposed.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class MultiTagDisposeListener implements DisposeListener {
	final MultiTagPage page;

	MultiTagDisposeListener(MultiTagPage page) {
		this.page = page;
	}

	public void widgetDisposed(DisposeEvent e) {
		page.tableEditor.dispose();
	}
}
