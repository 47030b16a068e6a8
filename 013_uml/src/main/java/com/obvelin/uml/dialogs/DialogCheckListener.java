/*
 * Forwards each check state change from the dialog's tree viewer to the dialog's
 * onCheckStateChanged, which by default recomputes the status; dialog subclasses can override that
 * method to react in another way.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class DialogCheckListener implements ICheckStateListener {

	final CheckedTreeDialog dialog;

	DialogCheckListener(CheckedTreeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		dialog.onCheckStateChanged(event);
	}
}
