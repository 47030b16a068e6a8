/*
 * Forwards both plain and default selection of the browse button to the owning tool page's
 * onBrowseSelected handler, so either gesture acts the same.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class BrowseSelectionListener implements SelectionListener {

	final ToolSelectionPage page;

	BrowseSelectionListener(ToolSelectionPage page_) {
		page = page_;
	}

	public void widgetDefaultSelected(SelectionEvent arg0) {
		widgetSelected(arg0);
	}

	public void widgetSelected(SelectionEvent arg0) {
		page.onBrowseSelected(arg0);
	}

}
