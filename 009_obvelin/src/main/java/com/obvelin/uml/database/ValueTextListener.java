/*
 * Reacts to changes of the page's value text, including setText calls; outside loading and
 * read-only mode it sets the page's modified flag and notifies the client listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class ValueTextListener implements ModifyListener {

	final DatabaseTagPage page;

	ValueTextListener(DatabaseTagPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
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
}
