/*
 * Holds the page it was built with and, on each plain selection, asks that page to open its
 * details, so one adapter instance serves a single page.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseColumnDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Passes each plain selection to the page's openDetails; default selection does nothing.
 */
public class ColumnDelegatePropertyPageSelectionAdapter extends SelectionAdapter {

	/**
	 * Set once in the constructor and passed unchanged to every openDetails call.
	 */
	final DatabaseColumnDelegatePropertyPage page;

	public ColumnDelegatePropertyPageSelectionAdapter(DatabaseColumnDelegatePropertyPage propertyPage) {
		page = propertyPage;
	}

	public void widgetSelected(SelectionEvent event) {
		DatabaseColumnDelegatePropertyPage.openDetails(page);
	}
}
