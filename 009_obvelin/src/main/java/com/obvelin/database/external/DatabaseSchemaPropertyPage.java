/*
 * Property page and SWT listener for one DatabaseSchema. A DatabaseSchemaDelegatePropertyPage
 * built with this page does all the work. Events go to the delegate for revalidation. After the
 * delegate builds its controls, Restore Defaults and Apply are hidden if it reports isBuilt.
 * Defaults run the inherited step and then the delegate's applyPages. OK returns the delegate's
 * isApplicable alone, and getDatabaseSchema and isEditable read their answers from the delegate.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.property.page.DatabaseSchemaDelegatePropertyPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The property page for displaying the information of the database schema.
 */
public class DatabaseSchemaPropertyPage extends PropertyPage implements
		Listener {
	private DatabaseSchemaDelegatePropertyPage schemaDelegatePage = new DatabaseSchemaDelegatePropertyPage(
			this);

	/**
	 * @return the DatabaseSchema which display this time
	 * 
	 */
	public DatabaseSchema getDatabaseSchema() {
		return schemaDelegatePage.getSchema();
	}

	/**
	 * respond to event
	 * 
	 */
	public void handleEvent(Event event) {
		schemaDelegatePage.revalidate(event);
	}

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		// create
		Control control = schemaDelegatePage.createContents(parent);
		// This works from inside createContents because the inherited createControl lays out the
		// button row only after this method returns.
		if (schemaDelegatePage.isBuilt()) {
			this.noDefaultAndApplyButton();
		}
		return control;

	}

	protected void performDefaults() {
		super.performDefaults();
		schemaDelegatePage.applyPages();
	}

	public boolean performOk() {
		// The inherited performOk is skipped entirely, so the delegate alone decides whether the
		// dialog may close.
		return schemaDelegatePage.isApplicable();
	}

	public boolean isEditable() {
		return schemaDelegatePage.validateInput();
	}

	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}
}
