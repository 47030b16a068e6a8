/*
 * Shows the details of the DatabaseViewDelegatePropertyPage it was built with whenever the SWT
 * control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseViewDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ViewPageSelectionAdapter extends SelectionAdapter {

	final DatabaseViewDelegatePropertyPage page;

	public ViewPageSelectionAdapter(
			DatabaseViewDelegatePropertyPage viewPage) {
				
		this.page = viewPage;
	}

	/**
	 * Default selection is left to SelectionAdapter's empty method.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseViewDelegatePropertyPage.showDetailsFor(page);
	}
}
