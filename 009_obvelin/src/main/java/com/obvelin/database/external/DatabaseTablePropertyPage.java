/*
 * Property page for one DatabaseTable that never shows Restore Defaults or Apply and adds a detail
 * button built by its delegate to the button row instead. A DatabaseTableDelegatePropertyPage
 * constructed with this page builds the controls and revalidates on events. Through
 * validateGeneration it decides whether OK can finish, and it supplies the table and the
 * isChangeable answer.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.property.page.DatabaseTableDelegatePropertyPage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The property page for displaying the information of the table.
 */
public class DatabaseTablePropertyPage extends PropertyPage implements Listener {

	private DatabaseTableDelegatePropertyPage tableDelegatePage = new DatabaseTableDelegatePropertyPage(
			this);

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		// This call does not depend on any delegate flag. The inherited createControl reads the
		// setting when it builds the button row after createContents returns.
		noDefaultAndApplyButton();
		Control control = tableDelegatePage.createContents(parent);
		return control;
	}

	/**
	 * @return the DatabaseTable shown by this page.
	 */
	public DatabaseTable getDatabaseTable() {
		return tableDelegatePage.getTable();
	}

	public void handleEvent(Event event) {
		tableDelegatePage.revalidate(event);
	}

	public boolean performOk() {
		return tableDelegatePage.validateGeneration();
	}

	protected void contributeButtons(Composite parent) {
		// The width is the standard dialog button width converted from dialog units. The
		// conversion relies on initializeDialogUnits having run in createContents, which the
		// inherited createControl calls before it contributes buttons.
		tableDelegatePage.addDetailButton(parent,
				convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH));
	}

	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public boolean isChangeable() {
		return tableDelegatePage.validatePages();
	}

}
