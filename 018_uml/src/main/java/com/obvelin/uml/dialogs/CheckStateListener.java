/*
 * Forwards every check-box change in the project tree to the owning ProjectSelectionDialog. The
 * dialog's updateButtonState then recomputes whether OK is enabled and which error message shows.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class CheckStateListener implements ICheckStateListener {

	final ProjectSelectionDialog owner;

	/**
	 * Create an instance
	 */
	CheckStateListener(ProjectSelectionDialog owner) {
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		owner.updateButtonState();
	}
}
