/*
 * Handles the enable and DYNAMIC_UPDATE checkboxes: each selection first reruns updateEnablement,
 * even while loading or read-only, and only outside those states sets dirty and notifies the page
 * listener with an empty Event.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class EnableSelectionListener implements SelectionListener {
	final TagOptionsPage page;

	EnableSelectionListener(TagOptionsPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {

		page.updateEnablement();

		if (!page.loading && !page.readOnly) {
			page.dirty = true;
			if (page.listener != null) {
				Event event = new Event();
				page.listener.handleEvent(event);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
