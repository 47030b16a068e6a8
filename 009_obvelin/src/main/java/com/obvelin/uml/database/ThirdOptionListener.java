/*
 * Handles clicks on the page's third option checkbox: unless the page is loading or read-only, it
 * marks the page modified and hands a new, empty Event to the client listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class ThirdOptionListener implements SelectionListener {

	final DatabaseTagPage page;

	ThirdOptionListener(DatabaseTagPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {

		if (page.loading) {
			return;
		}

		if (page.readOnly == true) {
			return;
		}

		page.modified = true;

		if (page.listener != null) {
			page.listener.handleEvent(new Event());
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

}
