package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

/**
 * The dynamic insert box of the class tag page.
 */
class SecondOptionSelectionListener implements SelectionListener {

	final TagOptionsPage page;

	SecondOptionSelectionListener(TagOptionsPage page) {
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
