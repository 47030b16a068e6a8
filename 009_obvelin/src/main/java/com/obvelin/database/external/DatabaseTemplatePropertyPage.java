/*
 * Property page whose controls and OK decision come from a DatabaseTemplateDelegatePropertyPage
 * built with this page. If the delegate reports isCreated after it builds its controls, the
 * Restore Defaults and Apply buttons are dropped. OK returns the delegate's isApplicable without
 * the inherited step.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseTemplateDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The property page for displaying the information of the template.
 */
public class DatabaseTemplatePropertyPage extends PropertyPage {

	private DatabaseTemplateDelegatePropertyPage templateDelegatePage = new DatabaseTemplateDelegatePropertyPage(
			this);

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		// create
		Control control = templateDelegatePage.createContents(parent);
		if (templateDelegatePage.isCreated()) {
			this.noDefaultAndApplyButton();
		}
		return control;
	}

	public boolean performOk() {
		return templateDelegatePage.isApplicable();
	}

}
