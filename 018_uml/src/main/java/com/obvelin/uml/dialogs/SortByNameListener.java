/*
 * Handles the name radio item, which exists in both menu modes, by applying SORT_BY_NAME on
 * SortMenuAction. Events sent when the item is deselected are ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SortByNameListener extends SelectionAdapter {

	final SortMenuAction owner;

	/**
	 * Create an instance
	 */
	SortByNameListener(SortMenuAction owner) {
		super();
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (owner.sortByNameItem.getSelection()) {
			owner.applySortKey(SortMenuAction.SORT_BY_NAME);
		}
	}
}
