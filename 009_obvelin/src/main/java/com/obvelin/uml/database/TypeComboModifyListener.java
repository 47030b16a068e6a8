/*
 * Flags the owning TagParameterPage as modified and sends its listener an empty Event on each text
 * change of the type combo.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class TypeComboModifyListener implements ModifyListener {
	final TagParameterPage page;

	/**
	 * Default constructor.
	 * 
	 * @param page
	 */
	TypeComboModifyListener(TagParameterPage page) {
		super();
		this.page = page;
	}

	public void modifyText(ModifyEvent event) {
		// Changes caused by loadTags, or made while the page is read-only, are dropped.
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
