/*
 * Shows the details of the DatabaseTorqueColumnInheritanceDelegatePropertyPage it was built with
 * whenever the SWT control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseTorqueColumnInheritanceDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class TorqueColumnInheritancePageSelectionAdapter extends SelectionAdapter {

	final DatabaseTorqueColumnInheritanceDelegatePropertyPage page;

	public TorqueColumnInheritancePageSelectionAdapter(
			DatabaseTorqueColumnInheritanceDelegatePropertyPage inheritancePage) {
				
		this.page = inheritancePage;
	}

	/**
	 * Only plain selection is handled; SelectionAdapter leaves default selection empty.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseTorqueColumnInheritanceDelegatePropertyPage
				.showDetailsFor(page);
	}
}
