/*
 * Marks the owning page changed when its second setting check box is toggled, except while tags
 * are loading or the page is read only, and then signals any page listener with an empty event.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class SecondButtonSelectionListener implements SelectionListener {
	final TagSettingsPage page;

	SecondButtonSelectionListener(TagSettingsPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		if (!page.initializing && !page.readOnly) {
			page.changed = true;
			if (page.listener != null) {
				page.listener.handleEvent(new Event());
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
