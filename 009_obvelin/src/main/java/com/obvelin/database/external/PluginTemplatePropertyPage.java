/*
 * Property page backed by a DatabaseVelocityTemplatesDelegatePropertyPage built with this page.
 * After the delegate builds its controls, Restore Defaults and Apply are hidden if it reports
 * isCreated. OK returns the delegate's isApplicable and skips the inherited performOk.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseVelocityTemplatesDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class is used for displaying the information of the Plugin Template in
 * property.
 */
public class PluginTemplatePropertyPage extends PropertyPage {

	private DatabaseVelocityTemplatesDelegatePropertyPage velocityTemplatesDelegatePage = new DatabaseVelocityTemplatesDelegatePropertyPage(
			this);

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		// create
		Control control = velocityTemplatesDelegatePage.createContents(parent);
		if (velocityTemplatesDelegatePage.isCreated()) {
			this.noDefaultAndApplyButton();
		}
		return control;
	}

	public boolean performOk() {
		return velocityTemplatesDelegatePage.isApplicable();
	}

}
