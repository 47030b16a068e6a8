/*
 * On each selection of its widget, marks the PageState changed and notifies its listener with an
 * empty Event, unless the page is initializing or read-only. Default selection is ignored.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class PageStateOptionListener implements SelectionListener {
	final PageState page;

	PageStateOptionListener(PageState p) {
		page = p;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (!page.initializing && !page.readOnly) {
			page.changed = true;

			if (page.listener != null) {
				Event event = new Event();
				page.listener.handleEvent(event);
			}
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
