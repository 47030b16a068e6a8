/*
 * Marks the page as modified and notifies its change listener each time the value text changes,
 * except during a load or in read-only mode.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

/**
 * Page text listener.
 */
class TagPageTextListener implements ModifyListener {

	final DatabaseTagPage2 page;

	/**
	 * Constructor
	 */
	TagPageTextListener(DatabaseTagPage2 page) {
		this.page = page;
	}

	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Text.setText fires modify events, and the loading flag keeps loadTagData's writes from
		// counting as edits.
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.changeListener != null)
				page.changeListener.handleEvent(new Event());
		}
	}

}
