/*
 * When its widget is selected and the PageState is neither initializing nor read-only, sets
 * changed and notifies the page's listener, if any, with an empty Event. Default selection does
 * nothing.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class PageStateSelectionListener implements SelectionListener {
	final PageState page;

	PageStateSelectionListener(PageState p) {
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
