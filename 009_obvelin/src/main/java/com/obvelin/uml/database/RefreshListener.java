/*
 * Button handler that passes every selection straight to the page's addKey method and does no work
 * of its own.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshListener extends SelectionAdapter {
	final TableColumnsPage owner;
	RefreshListener(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.addKey();
	}
}
