/*
 * Handles the single-tag page's enable check box. It first re-applies the field enablement from
 * the box, then, unless loading or read-only, marks the page modified and notifies its listener if
 * one is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class TagPageSelectionListener implements SelectionListener {
	final TagOptionsPage2 page;

	TagPageSelectionListener(final TagOptionsPage2 page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.updateEnablement();
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.listener != null)
				page.listener.handleEvent(new Event());
		}
	}

	/**
	 * Default selection is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
