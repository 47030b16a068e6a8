/*
 * Marks the page as modified and notifies its change listener each time the combo text changes,
 * unless the page is loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

/**
 * Page Combo text listener.
 */
class TagComboTextListener implements ModifyListener {

	final DatabaseTagPage2 page;

	TagComboTextListener(DatabaseTagPage2 page) {
		this.page = page;
	}

	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Changes made by loadTagData through setText are ignored here, so a load alone never sets
		// modified.
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.changeListener != null)
				page.changeListener.handleEvent(new Event());
		}
	}

}
