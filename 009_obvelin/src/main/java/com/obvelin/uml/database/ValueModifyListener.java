/*
 * Reacts to edits of the text field holding the DISCRIMINATOR value by setting dirty and sending
 * an empty Event to the page listener, unless the page is loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class ValueModifyListener implements ModifyListener {
	final TagOptionsPage page;

	ValueModifyListener(TagOptionsPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (!page.loading && !page.readOnly) {
			page.dirty = true;
			if (page.listener != null) {
				Event event = new Event();
				page.listener.handleEvent(event);
			}
		}
	}
}
