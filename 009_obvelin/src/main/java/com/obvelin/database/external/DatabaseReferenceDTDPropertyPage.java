/*
 * Shows the reference DTD property page through a delegate. OK is allowed only when the delegate
 * reports the page applicable.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseReferenceDTDDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseReferenceDTDPropertyPage extends PropertyPage
{
	private DatabaseReferenceDTDDelegatePropertyPage delegatePage;
	
	public DatabaseReferenceDTDPropertyPage() {
		delegatePage = new DatabaseReferenceDTDDelegatePropertyPage(this);
	}
	
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		// The delegate builds the contents first; Defaults and Apply are hidden only when it then
		// reports a valid state.
		Control control = delegatePage.createContents(parent);
		if (delegatePage.isValid()) {
			noDefaultAndApplyButton();
		}
		return control;
	}
	
	public boolean performOk() {
		return delegatePage.isApplicable();
	}
}
