/*
 * Shows a database diagram's properties on a property page and passes content, validation, the
 * defaults refresh and the OK decision to a DatabaseDiagramDelegatePropertyPage that holds this
 * page. After createContents, the delegate's initialized state decides whether the standard
 * Default and Apply buttons are removed. getDiagram returns whatever diagram the delegate holds.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.property.page.DatabaseDiagramDelegatePropertyPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseDiagramPropertyPage extends PropertyPage {

	private DatabaseDiagramDelegatePropertyPage delegate = new DatabaseDiagramDelegatePropertyPage(
			this);

	/**
	 * Contributes additions to the given composite.
	 * 
	 */
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		Control control = delegate.createContents(parent);
		// Removal depends on the delegate's state after it has built its controls; when it is not
		// initialized, Default and Apply stay on the page.
		if (delegate.isInitialized()) {
			noDefaultAndApplyButton();
		}
		return control;
	}

	public void handleEvent(Event event) {
		delegate.onValidChanged(event);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();
		// Runs after the base defaults step, so the delegate's refresh runs last.
		delegate.refreshPage();
	}

	/**
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		// Only the delegate's applicability check decides OK; false keeps the properties dialog
		// open.
		return delegate.isApplicable();
	}

	public DatabaseDiagram getDiagram() {
		return delegate.getDiagram();
	}

	/**
	 * Widened from protected to public so the delegate, which lives in another package, can size
	 * its buttons like the page's own buttons.
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public boolean validatePage() {
		return delegate.validatePage();
	}

}
