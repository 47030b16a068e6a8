/*
 * Reacts to the enable check box by first updating which setting controls are editable, even while
 * tags are loading, then marking the page changed and notifying its listener unless it is loading
 * or read only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class EnableSelectionListener2 implements SelectionListener {
	final TagSettingsPage page;

	EnableSelectionListener2(TagSettingsPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.updateEditableState();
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
