/*
 * Marks the owning TagParameterPage as modified and fires its listener with a blank SWT Event
 * whenever the watched combo's text changes.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class KindComboModifyListener implements ModifyListener {
	final TagParameterPage page;

	/**
	 * Default constructor.
	 * 
	 * @param page
	 */
	KindComboModifyListener(TagParameterPage page) {
		super();
		this.page = page;
	}

	public void modifyText(ModifyEvent event) {
		// Changes made while loadTags fills the widgets, or made on a read-only page, are not user
		// edits, so nothing is flagged or sent.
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
