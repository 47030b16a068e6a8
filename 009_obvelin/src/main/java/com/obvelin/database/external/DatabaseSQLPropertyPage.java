/*
 * Property page for one DatabaseSQL that hands controls, validation and state to a
 * DatabaseSQLDelegatePropertyPage created with this page. After the delegate builds its controls,
 * the Restore Defaults and Apply buttons are hidden if the delegate reports isBuilt. OK returns
 * only the delegate's isApplicable, and getDatabaseSQL and isEditable read results back from the
 * delegate.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.property.page.DatabaseSQLDelegatePropertyPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class is used for displaying the information of the SQL in property.
 */
public class DatabaseSQLPropertyPage extends PropertyPage {

	private DatabaseSQLDelegatePropertyPage sqlDelegatePage = new DatabaseSQLDelegatePropertyPage(
			this);

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		Control control = sqlDelegatePage.createContents(parent);
		// This flag still takes effect here because the inherited createControl builds the button
		// row only after createContents returns.
		if (sqlDelegatePage.isBuilt()) {
			this.noDefaultAndApplyButton();
		}

		return control;
	}

	public void handleEvent(Event event) {
		sqlDelegatePage.revalidate(event);
	}

	protected void performDefaults() {
		super.performDefaults();
		sqlDelegatePage.applyPage();
	}

	/**
	 * The inherited performOk is not called. If this returns false, the property dialog stays
	 * open.
	 */
	public boolean performOk() {
		return sqlDelegatePage.isApplicable();
	}

	/**
	 * @return DatabaseSQL display this time
	 */
	public DatabaseSQL getDatabaseSQL() {
		return sqlDelegatePage.getSql();
	}

	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public boolean isEditable() {
		return sqlDelegatePage.validateInput();
	}
}
