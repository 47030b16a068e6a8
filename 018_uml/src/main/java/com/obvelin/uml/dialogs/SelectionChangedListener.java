/*
 * Re-validates CycleDataProjectsPage on every tree selection change by calling validatePage. That
 * call updates the error message, the cycle-type buttons and page completion.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangedListener implements ISelectionChangedListener {

	final CycleDataProjectsPage owner;

	/**
	 * Create an instance
	 */
	SelectionChangedListener(CycleDataProjectsPage owner) {
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		owner.validatePage();
	}
}
