/*
 * On each selection of the watched button, first brings the page's field editability in line with
 * the button, even while loading or read-only, then flags the page modified and notifies its
 * change listener unless loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class SelectionForwarder implements SelectionListener {

	final TagDatabasePage page;

	SelectionForwarder(TagDatabasePage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent event) {
		page.updateEditableState();
		if (page.loading) {
			return;
		}
		if (page.readOnly) {
			return;
		}
		page.modified = true;
		if (null != page.changeListener) {
			page.changeListener.handleEvent(new Event());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

}
