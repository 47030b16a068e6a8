package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

/**
 * The dynamic update box of the class tag page: the optimistic lock combo follows it.
 */
class ModeSelectionListener implements SelectionListener {

	final TagOptionsPage page;

	ModeSelectionListener(TagOptionsPage page) {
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
