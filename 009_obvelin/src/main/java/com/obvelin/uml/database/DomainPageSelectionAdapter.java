/*
 * Opens the details of the DatabaseDomainDelegatePropertyPage it was built with whenever the SWT
 * control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseDomainDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class DomainPageSelectionAdapter extends SelectionAdapter {

	final DatabaseDomainDelegatePropertyPage page;

	public DomainPageSelectionAdapter(
			DatabaseDomainDelegatePropertyPage domainPage) {
				
		this.page = domainPage;
	}

	/**
	 * Only plain selection is handled; default selection keeps SelectionAdapter's empty method.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseDomainDelegatePropertyPage.openDetails(page);
	}
}
