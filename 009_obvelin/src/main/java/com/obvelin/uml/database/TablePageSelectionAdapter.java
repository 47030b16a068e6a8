/*
 * Shows the details of the DatabaseTableDelegatePropertyPage it was built with whenever the SWT
 * control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseTableDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class TablePageSelectionAdapter extends SelectionAdapter {

	final DatabaseTableDelegatePropertyPage page;

	public TablePageSelectionAdapter(
			DatabaseTableDelegatePropertyPage tablePage) {
		
		this.page = tablePage;
	}

	/**
	 * Default selection is left to SelectionAdapter's empty method.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseTableDelegatePropertyPage.showDetailsOf(page);
	}
}
