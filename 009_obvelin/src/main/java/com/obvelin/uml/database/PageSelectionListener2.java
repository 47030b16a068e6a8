/*
 * Handles the enable checkbox: it refreshes the text field's editability, and outside loading and
 * read-only mode it marks the page modified and notifies the page's change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class PageSelectionListener2 implements SelectionListener {
	final DatabaseTagPage3 page;

	PageSelectionListener2(DatabaseTagPage3 page) {
		this.page = page;
	}

	public void widgetDefaultSelected(SelectionEvent evt) {
	}

	public void widgetSelected(SelectionEvent evt) {
		// Runs even while loading; updateEditable itself does nothing in read-only mode.
		page.updateEditable();
		// notify parent
		if (!page.loading && !page.readOnly) {
			page.modified = true;
			if (page.changeListener != null)
				page.changeListener.handleEvent(new Event());
		}
	}
}
