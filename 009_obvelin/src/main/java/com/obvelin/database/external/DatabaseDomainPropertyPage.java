/*
 * Shows a domain's properties on a property page and passes event handling, content creation,
 * validation and an extra detail button to a DatabaseDomainDelegatePropertyPage that holds this
 * page. The page content is built before the button bar, so dialog units are set up before the
 * detail button is sized.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.ui.property.page.DatabaseDomainDelegatePropertyPage;
import com.obvelin.uml.database.Messages4;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseDomainPropertyPage extends PropertyPage implements
		Listener {

	/**
	 * Looked up once from Messages4 by numeric key, when the class loads.
	 */
	public static final String domainPageString = Messages4.getString(2005);

	private DatabaseDomainDelegatePropertyPage delegate = new DatabaseDomainDelegatePropertyPage(
			this);

	public void handleEvent(Event event) {
		delegate.onValidChanged(event);
	}

	public DatabaseDomain getDomain() {
		return delegate.getDomain();
	}

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		// Still takes effect here because PreferencePage.createControl calls createContents before
		// it creates the Default and Apply buttons.
		noDefaultAndApplyButton();
		return delegate.createContents(parent);
	}

	public boolean performOk() {
		// OK succeeds only if the delegate validates the domain; false keeps the dialog open.
		return delegate.validateDomain();
	}

	public boolean validatePage() {
		return delegate.validatePage();
	}

	protected void contributeButtons(Composite parent) {
		// The width comes from (average char width × 61 + 2) / 4 using the metrics from
		// initializeDialogUnits; for example, a 7-pixel average gives (427 + 2) / 4 = 107 pixels.
		delegate.addDetailButton(parent, convertHorizontalDLUsToPixels(61));
	}
}
