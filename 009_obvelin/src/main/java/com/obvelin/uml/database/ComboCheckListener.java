/*
 * Keeps a ComboTagPage's combo enabled in step with its checkbox. For user clicks outside
 * initialization and read-only mode, it also marks the page changed and notifies the page's
 * listener with an empty Event.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

/**
 * Only widgetSelected acts; a default selection does nothing.
 */
class ComboCheckListener implements SelectionListener {
	final ComboTagPage	page;

	ComboCheckListener(ComboTagPage page) {
		this.page = page;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		page.updateComboEnabled();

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
