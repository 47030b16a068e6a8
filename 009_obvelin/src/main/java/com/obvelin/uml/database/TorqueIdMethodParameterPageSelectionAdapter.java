/*
 * Shows the details of the DatabaseTorqueIdMethodParameterDelegatePropertyPage it was built with
 * whenever the SWT control it listens on is selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.property.page.DatabaseTorqueIdMethodParameterDelegatePropertyPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class TorqueIdMethodParameterPageSelectionAdapter extends SelectionAdapter {

	final DatabaseTorqueIdMethodParameterDelegatePropertyPage page;

	public TorqueIdMethodParameterPageSelectionAdapter(
			DatabaseTorqueIdMethodParameterDelegatePropertyPage methodParameterPage) {
				
		this.page = methodParameterPage;
	}

	/**
	 * Only plain selection is handled; SelectionAdapter leaves default selection empty.
	 */
	public void widgetSelected(SelectionEvent srcEvent) {
		DatabaseTorqueIdMethodParameterDelegatePropertyPage.showDetailsFor(page);
	}
}
