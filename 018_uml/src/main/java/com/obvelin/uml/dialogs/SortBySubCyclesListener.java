/*
 * Handles the usual-mode menu's sub-cycles radio item by applying SORT_BY_SUBCYCLES_SIZE on
 * SortMenuAction. The event SWT sends when a radio item is deselected is ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SortBySubCyclesListener extends SelectionAdapter {

	final SortMenuAction owner;

	/**
	 * Create an instance
	 */
	SortBySubCyclesListener(SortMenuAction owner) {
		super();
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (owner.sortBySubCyclesItem.getSelection()) {
			owner.applySortKey(SortMenuAction.SORT_BY_SUBCYCLES_SIZE);
		}
	}
}
