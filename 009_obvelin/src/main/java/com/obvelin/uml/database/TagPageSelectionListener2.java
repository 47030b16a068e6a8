/*
 * Responds to a toggle of the enable checkbox: the field widgets follow the new state, and a user
 * toggle marks the page as modified.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

/**
 * Page selection listener.
 */
class TagPageSelectionListener2 implements SelectionListener {

	final DatabaseTagPage2 page;

	TagPageSelectionListener2(DatabaseTagPage2 page) {
		this.page = page;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Runs before the loading check, so the fields follow the checkbox even when the flag
		// guard below skips the edit.
		page.updateEnablement();

		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.changeListener != null)
				page.changeListener.handleEvent(new Event());
		}
	}

}
