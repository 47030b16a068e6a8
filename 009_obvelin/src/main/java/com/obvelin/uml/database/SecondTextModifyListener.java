/*
 * Flags the owning page as changed on each edit of its second text field, unless tags are loading
 * or the page is read only, then signals the page listener if one is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class SecondTextModifyListener implements ModifyListener {
	final TagSettingsPage page;

	SecondTextModifyListener(TagSettingsPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (!page.initializing && !page.readOnly) {
			page.changed = true;
			if (page.listener != null) {
				page.listener.handleEvent(new Event());
			}
		}
	}
}
