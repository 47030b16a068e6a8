/*
 * Internal check listener added by every CheckedTreeViewer. After a checkbox click recorded in
 * pendingItem, it ungrays that item and runs the viewer's item and parent hooks; other check
 * events do nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class TreeCheckListener implements ICheckStateListener {

	final CheckedTreeViewer viewer;

	TreeCheckListener(CheckedTreeViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		if (viewer.pendingItem != null)
			viewer.updateItemState(viewer.pendingItem);
	}
}
