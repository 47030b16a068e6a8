/*
 * Hands every check-box change in the tool table to the tool page's onCheckStateChanged handler.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class ToolCheckListener implements ICheckStateListener {

	final ToolSelectionPage page;

	ToolCheckListener(ToolSelectionPage page_) {
		page = page_;
	}

	public void checkStateChanged(CheckStateChangedEvent arg0) {
		page.onCheckStateChanged(arg0);

	}

}
