/*
 * Selection handler that, outside loading and read-only states, marks the owning TagOptionsPage
 * dirty and sends an empty Event to its listener when one is set; default selection does nothing.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class FlagSelectionListener implements SelectionListener {

	final TagOptionsPage page;

	FlagSelectionListener(TagOptionsPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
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
