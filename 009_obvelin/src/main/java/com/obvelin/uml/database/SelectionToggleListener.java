package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class SelectionToggleListener implements SelectionListener {
	final TagParameterPage page;

	/**
	 * Default constructor.
	 * 
	 * @param page
	 */
	SelectionToggleListener(TagParameterPage page) {
		super();
		this.page = page;
	}

	/**
	 * Sent when selection occurs in the control.
	 * 
	 * @param event
	 */
	public void widgetSelected(SelectionEvent event) {
		// Update enablement.
		page.updateEnablement();
		// Enablement follows the checkbox even while loading or read-only. Only a user toggle
		// marks the page modified and notifies the listener with an empty Event.
		if (page.loading || page.readOnly) {
			return;
		}
		// Set modified flag.
		page.modified = true;
		// Notify update.
		if (page.listener != null) {
			page.listener.handleEvent(new Event());
		}
	}

	/**
	 * Sent when default selection occurs in the control.
	 * 
	 * @param event
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Not used.
	}
}
