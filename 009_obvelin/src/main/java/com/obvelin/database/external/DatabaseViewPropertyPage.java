/*
 * Property page for one DatabaseView with no Restore Defaults or Apply buttons, adding a details
 * button from a DatabaseViewDelegatePropertyPage built with this page. The delegate builds the
 * controls, receives events through onModify, decides OK through canFinish, and answers
 * getDatabaseView and isEditable.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.database.ui.property.page.DatabaseViewDelegatePropertyPage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class is used for displaying the information of view.
 */
public class DatabaseViewPropertyPage extends PropertyPage {

	private DatabaseViewDelegatePropertyPage viewDelegatePage = new DatabaseViewDelegatePropertyPage(
			this);

	public void handleEvent(Event event) {
		viewDelegatePage.onModify(event);
	}

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		// This is set before the delegate builds anything; the inherited createControl reads it
		// when it creates the button row afterwards.
		noDefaultAndApplyButton();
		Control control = viewDelegatePage.createContents(parent);
		return control;
	}

	/**
	 * @return the DatabaseView which display this time
	 */
	public DatabaseView getDatabaseView() {
		return viewDelegatePage.getView();
	}

	public boolean performOk() {
		return viewDelegatePage.canFinish();
	}

	protected void contributeButtons(Composite parent) {
		// The button width converts the standard width from dialog units, which depends on
		// initializeDialogUnits having run in createContents.
		viewDelegatePage.addDetailsButton(parent,
				convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH));
	}

	public boolean isEditable() {
		return viewDelegatePage.isValid();
	}
}
