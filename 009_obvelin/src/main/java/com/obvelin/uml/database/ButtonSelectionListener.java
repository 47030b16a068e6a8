/*
 * Marks the single-tag options page as modified when the flag check box is clicked, then notifies
 * the page's listener if one is set. Clicks are ignored while the page is loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class ButtonSelectionListener implements SelectionListener {
	final TagOptionsPage2 page;

	ButtonSelectionListener(TagOptionsPage2 page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.listener != null)
				page.listener.handleEvent(new Event());
		}
	}

	/**
	 * Default selection, such as pressing Enter, is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
