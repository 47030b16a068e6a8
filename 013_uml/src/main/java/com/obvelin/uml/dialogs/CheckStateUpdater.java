/*
 * Reacts to any check or uncheck in the member tree. It drops the page's cached checked nodes, so
 * getCheckedElements reads the tree again, and then refreshes the page status.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class CheckStateUpdater implements ICheckStateListener {
	CheckStateUpdater(MemberPage page) {
		this.page = page;
	}

	final MemberPage page;

	public void checkStateChanged(CheckStateChangedEvent event) {
		page.checkedSelection = null;
		page.updatePageStatus();
	}
}
