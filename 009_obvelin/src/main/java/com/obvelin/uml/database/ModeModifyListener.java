package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

/**
 * The optimistic lock combo of the class tag page.
 */
class ModeModifyListener implements ModifyListener {

	final TagOptionsPage page;

	ModeModifyListener(TagOptionsPage page) {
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
