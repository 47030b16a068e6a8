/*
 * Marks a ComboTagPage changed and notifies its listener with an empty Event on every combo text
 * change, except while the page is initializing or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class ComboTextListener implements ModifyListener {
	final ComboTagPage	page;

	ComboTextListener(ComboTagPage page) {
		this.page = page;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		if (!page.initializing) {
			if (!page.readOnly) {
				page.changed = true;

				if (page.listener != null) {
					Event event = new Event();
					page.listener.handleEvent(event);
				}
			}
		}
	}
}
