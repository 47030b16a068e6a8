/*
 * Property page for the Torque id-method parameter that has no Restore Defaults or Apply buttons
 * and adds a details button supplied by its DatabaseTorqueIdMethodParameterDelegatePropertyPage.
 * The delegate, built with this page, creates the controls and receives events through onModify.
 * Through canFinish it decides whether OK may close the dialog. isIdMethodParameterEnabled passes
 * the delegate's flag on to callers.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseTorqueIdMethodParameterDelegatePropertyPage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class is used for displaying the information of the parameter in
 * Torque.
 */
public class DatabaseTorqueIdMethodParameterPropertyPage extends PropertyPage {

	private DatabaseTorqueIdMethodParameterDelegatePropertyPage idMethodParameterDelegatePage = new DatabaseTorqueIdMethodParameterDelegatePropertyPage(
			this);

	public void handleEvent(Event event) {
		idMethodParameterDelegatePage.onModify(event);
	}

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		// The inherited createControl checks this setting when it builds the button row after
		// createContents returns.
		noDefaultAndApplyButton();
		Control control = idMethodParameterDelegatePage.createContents(parent);
		return control;
	}

	public boolean performOk() {
		return idMethodParameterDelegatePage.canFinish();
	}

	protected void contributeButtons(Composite parent) {
		// The pixel width comes from dialog units, so it depends on initializeDialogUnits having
		// run in createContents.
		idMethodParameterDelegatePage
				.addDetailsButton(
						parent,
						convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH));
	}

	public boolean isIdMethodParameterEnabled() {
		return idMethodParameterDelegatePage.isIdMethodParameterEnabled();
	}

}
