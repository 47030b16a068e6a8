/*
 * Shows the primary index property page through a delegate. The delegate builds the controls after
 * dialog units are set, Defaults and Apply are hidden, and OK closes the dialog only when the
 * delegate reports the page valid.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabasePrimaryIndexDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabasePrimaryIndexPropertyPage extends PropertyPage
{
	private DatabasePrimaryIndexDelegatePropertyPage delegatePage;

	public DatabasePrimaryIndexPropertyPage()
	{
		delegatePage = new DatabasePrimaryIndexDelegatePropertyPage(this);
	}

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		this.noDefaultAndApplyButton();
		return delegatePage.createControl(parent);
	}

	public boolean performOk() {
		return delegatePage.isValid();
	}

}
