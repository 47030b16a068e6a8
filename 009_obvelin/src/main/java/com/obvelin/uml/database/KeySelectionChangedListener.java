/*
 * When the key selection changes, updates the buttons and loads that key's mapping list into the
 * column table. The list is empty if the key has none. It then resizes the columns.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class KeySelectionChangedListener implements ISelectionChangedListener {

	final ForeignKeyPage page;

	KeySelectionChangedListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void selectionChanged(SelectionChangedEvent evt) {
		page.updateButtonStates();
		page.columnViewer.setInput(page.getSelectedColumnMappings());
		page.resizeColumns();
	}
}
