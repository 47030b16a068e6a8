/*
 * Marks the owning page changed when its first setting check box is toggled by the user, skipping
 * this while tags are loading or the page is read only, and signals any page listener with an
 * empty event.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class FirstButtonSelectionListener implements SelectionListener {
	final TagSettingsPage page;

	FirstButtonSelectionListener(TagSettingsPage page) {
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
