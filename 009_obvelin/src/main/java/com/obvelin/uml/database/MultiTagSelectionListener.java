package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class MultiTagSelectionListener implements SelectionListener {
	final MultiTagPage page;

	MultiTagSelectionListener(final MultiTagPage page) {
		this.page = page;
	}

	/**
	 * Table enablement follows the box even during load; only user toggles mark the page modified.
	 */
	public void widgetSelected(SelectionEvent e) {
		page.updateEnablement();
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.listener != null)
				page.listener.handleEvent(new Event());
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
