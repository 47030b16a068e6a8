/*
 * Re-evaluates the page's button states whenever the column-mapping viewer's selection changes, so
 * remove-column follows whether a row is selected.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ColumnSelectionChangedListener implements ISelectionChangedListener {

	final ForeignKeyPage page;

	ColumnSelectionChangedListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void selectionChanged(SelectionChangedEvent evt) {
		page.updateButtonStates();
	}
}
