/*
 * Marks the page modified and notifies its change listener on every text change, except while load
 * runs or when the page is read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class PageTextListener implements ModifyListener {
	final DatabaseTagPage3 page;

	PageTextListener(DatabaseTagPage3 page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent evt) {
		// notify parent
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.changeListener != null)
				page.changeListener.handleEvent(new Event());
		}
	}
}
