/*
 * Shows a DTD's properties on a property page and passes content, validation, the defaults refresh
 * and the OK decision to a DatabaseDTDDelegatePropertyPage that holds this page. SWT events the
 * page receives as a Listener go to the delegate's validity-change handling. Whether the Default
 * and Apply buttons are shown depends on the delegate's state after it builds the contents.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.ui.property.page.DatabaseDTDDelegatePropertyPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseDTDPropertyPage extends PropertyPage implements Listener {

	private DatabaseDTDDelegatePropertyPage delegate = new DatabaseDTDDelegatePropertyPage(
			this);

	public DatabaseDTD getDTD() {
		return delegate.getDTD();
	}

	public void handleEvent(Event event) {
		delegate.onValidChanged(event);
	}

	/**
	 * Contributes additions to the given composite.
	 * 
	 */
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		Control control = delegate.createContents(parent);
		// Default and Apply are hidden only when the delegate reports it is initialized once its
		// contents exist; otherwise the standard buttons stay.
		if (delegate.isInitialized()) {
			noDefaultAndApplyButton();
		}
		return control;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();
		// The delegate refreshes the page after the base defaults step, so its refresh runs last.
		delegate.refreshPage();
	}

	/**
	 * Implement this <code>IPreferencePage</code> method to save user
	 * preferences.
	 * 
	 * @return Returns true in success.
	 */
	public boolean performOk() {
		// Saves nothing here; the delegate's applicability check is the result, and a false result
		// keeps the dialog open.
		return delegate.isApplicable();
	}

	public boolean validatePage() {
		return delegate.validatePage();
	}

	/**
	 * Made public so the delegate in another package can apply the page's button sizing.
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

}
