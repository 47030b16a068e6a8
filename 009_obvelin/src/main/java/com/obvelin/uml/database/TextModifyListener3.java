/*
 * Sets the owning TagParameterPage's modified flag and notifies its listener with an empty Event
 * whenever the value text field changes.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class TextModifyListener3 implements ModifyListener {
	final TagParameterPage page;

	/**
	 * Default constructor.
	 * 
	 * @param page
	 */
	TextModifyListener3(TagParameterPage page) {
		super();
		this.page = page;
	}

	public void modifyText(ModifyEvent event) {
		// Edits made during loadTags or on a read-only page are ignored.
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
