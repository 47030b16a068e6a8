/*
 * Marks the single-tag options page as modified whenever the value text changes, then notifies its
 * listener if one is set, except while loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class TextModifyListener2 implements ModifyListener {
	final TagOptionsPage2 page;

	TextModifyListener2(TagOptionsPage2 page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent e) {
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.listener != null)
				page.listener.handleEvent(new Event());
		}
	}
}
