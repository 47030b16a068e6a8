/*
 * Handles a check click under a busy cursor. A tree click rechecks the element's subtree and
 * ancestors, and a table click updates the selected node's item list. Listeners are notified
 * afterwards.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;

class CheckStateChangeTask implements Runnable {
	final CheckedTreeManager owner;

	private final CheckStateChangedEvent event;

	CheckStateChangeTask(CheckedTreeManager owner, CheckStateChangedEvent event) {
		this.owner = owner;
		this.event = event;
	}

	public void run() {
		if (event.getCheckable().equals(owner.treeViewer))
			owner.updateCheckState(event.getElement(), event.getChecked());
		else
			owner.updateChecked(event.getElement(), event.getChecked(), true);
		owner.notifyListeners(event);
	}
}
