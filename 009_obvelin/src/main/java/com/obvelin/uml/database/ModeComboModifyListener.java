/*
 * Shared by the page's typeCombo and modeCombo: a text change outside loading or read-only state
 * sets dirty and forwards an empty Event to the page listener, if one is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class ModeComboModifyListener implements ModifyListener {
	final TagOptionsPage page;

	ModeComboModifyListener(TagOptionsPage page) {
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
