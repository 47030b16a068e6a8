/*
 * Flags the owning page as changed on each edit of its third text field, unless tags are loading
 * or the page is read only, then signals the page listener if one is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class ThirdTextModifyListener implements ModifyListener {
	final TagSettingsPage page;

	ThirdTextModifyListener(TagSettingsPage page) {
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
