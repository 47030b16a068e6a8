/*
 * Handles clicks on the tag enable checkbox: it first lets the page update field editability, even
 * while loading or read-only, then marks the page modified and notifies the client listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class TagToggleListener implements SelectionListener {

	final DatabaseTagPage page;

	TagToggleListener(DatabaseTagPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.updateFieldStates();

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
