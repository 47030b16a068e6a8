/*
 * Property page backed by a PluginDTDDelegatePropertyPage constructed without a reference to this
 * page. Restore Defaults and Apply are hidden once the delegate reports isCreated after building
 * its controls. OK returns the delegate's isApplicable alone.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.PluginDTDDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class is used for displaying the information of the DTD.
 */
public class PluginDTDPropertyPage extends PropertyPage {

	private PluginDTDDelegatePropertyPage pluginDTDDelegatePage = new PluginDTDDelegatePropertyPage();

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		// create
		Control control = pluginDTDDelegatePage.createContents(parent);
		if (pluginDTDDelegatePage.isCreated()) {
			this.noDefaultAndApplyButton();
		}
		return control;
	}

	public boolean performOk() {
		return pluginDTDDelegatePage.isApplicable();
	}

}
