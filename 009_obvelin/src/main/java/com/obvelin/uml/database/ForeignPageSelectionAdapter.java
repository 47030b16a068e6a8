/*
 * Opens the details of the DatabaseForeignDelegatePropertyPage it was built with whenever the SWT
 * control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseForeignDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ForeignPageSelectionAdapter extends SelectionAdapter {

	final DatabaseForeignDelegatePropertyPage page;

	public ForeignPageSelectionAdapter(
			DatabaseForeignDelegatePropertyPage foreignPage) {
				
		this.page = foreignPage;
	}

	/**
	 * Only plain selection is handled; default selection keeps SelectionAdapter's empty method.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseForeignDelegatePropertyPage.openDetails(page);
	}
}
