/*
 * Hands every selection change in the tool table to the tool page's onSelectionChanged handler.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ToolSelectionListener implements ISelectionChangedListener {

	final ToolSelectionPage page;

	ToolSelectionListener(ToolSelectionPage page_) {
		page = page_;
	}

	public void selectionChanged(SelectionChangedEvent e) {
		page.onSelectionChanged(e);
	}

}
