/*
 * Opens the details of the DatabaseIndexDelegatePropertyPage it was built with whenever the SWT
 * control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseIndexDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class IndexPageSelectionAdapter extends SelectionAdapter {

	final DatabaseIndexDelegatePropertyPage page;

	public IndexPageSelectionAdapter(
			DatabaseIndexDelegatePropertyPage indexPage) {
				
		this.page = indexPage;
	}

	/**
	 * Default selection is left to SelectionAdapter's empty method.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseIndexDelegatePropertyPage.openDetails(page);
	}
}
