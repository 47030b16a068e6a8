/*
 * Marks the owning TagParameterPage as modified and notifies its listener with an empty SWT Event
 * each time the watched combo's text changes.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class ModeComboModifyListener implements ModifyListener {
	final TagParameterPage page;

	/**
	 * Default constructor.
	 * 
	 * @param page
	 */
	ModeComboModifyListener(TagParameterPage page) {
		super();
		this.page = page;
	}

	public void modifyText(ModifyEvent event) {
		// The page's loading and readOnly flags suppress both the modified flag and the
		// notification.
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
}
