/*
 * Shows the ID table schema property page by letting a delegate build the controls and decide
 * whether OK may close the dialog.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseIdTableSchemaDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseIdTableSchemaPropertyPage extends PropertyPage
{
	private DatabaseIdTableSchemaDelegatePropertyPage delegatePage;

	public DatabaseIdTableSchemaPropertyPage()
	{
		delegatePage = new DatabaseIdTableSchemaDelegatePropertyPage(this);
	}

	/**
	 * Dialog units are initialised before the delegate builds controls so size conversions have
	 * font metrics. The Defaults and Apply buttons are turned off here because the base page adds
	 * them after createContents returns.
	 */
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		this.noDefaultAndApplyButton();
		return delegatePage.createControl(parent);
	}

	public boolean performOk() {
		return delegatePage.isValid();
	}

}
