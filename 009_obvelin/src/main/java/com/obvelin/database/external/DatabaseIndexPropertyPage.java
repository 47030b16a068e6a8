/*
 * Shows the index property page through a delegate that builds the controls, handles change
 * events, adds a details button and validates the page.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseIndexDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseIndexPropertyPage extends PropertyPage
{
	private DatabaseIndexDelegatePropertyPage delegatePage;

	public DatabaseIndexPropertyPage()
	{
		delegatePage = new DatabaseIndexDelegatePropertyPage(this);
	}

	public void onDelegateEvent(Event event)
	{
		delegatePage.onModify(event);
	}
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		this.noDefaultAndApplyButton();
		return delegatePage.createControl(parent);
	}

	public boolean performOk() {
		return delegatePage.validateSchema();
	}
	/**
	 * The button width hint is 61 horizontal dialog units converted to pixels, which relies on
	 * initializeDialogUnits having run in createContents.
	 */
	protected void contributeButtons(Composite parent) {
		delegatePage.addDetailsButton(parent,convertHorizontalDLUsToPixels(61));
	}
	/**
	 * This check uses isValid, while OK uses validateSchema.
	 */
	public boolean validate()
	{
		return delegatePage.isValid();
	}
}
