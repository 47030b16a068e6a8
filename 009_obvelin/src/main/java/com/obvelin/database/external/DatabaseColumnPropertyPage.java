/*
 * Shows a column's properties on a property page and passes event handling, content creation,
 * saving, validation and the extra button to a DatabaseColumnDelegatePropertyPage that holds this
 * page. The page content is built before the button bar, so the dialog-unit setup done in
 * createContents is already in place when contributeButtons runs.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.ui.property.page.DatabaseColumnDelegatePropertyPage;
import com.obvelin.uml.database.Messages4;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseColumnPropertyPage extends PropertyPage implements
		Listener {

	/**
	 * Looked up once from Messages4 by numeric key, when the class loads.
	 */
	public static final String columnPageString = Messages4.getString(109);

	private DatabaseColumnDelegatePropertyPage delegate = new DatabaseColumnDelegatePropertyPage(
			this);

	public void handleEvent(Event event) {
		delegate.handleEvent(event);
	}

	public DatabaseAbstractColumn getColumn() {
		return delegate.getColumn();
	}

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		// Still takes effect here because PreferencePage.createControl calls createContents before
		// it builds the Default and Apply buttons.
		noDefaultAndApplyButton();
		return delegate.createControl(parent);
	}

	public boolean performOk() {
		return delegate.save();
	}

	public boolean validatePage() {
		return delegate.isValid();
	}

	protected void contributeButtons(Composite parent) {
		// The width is converted with the font metrics recorded by initializeDialogUnits, as
		// (average char width × 61 + 2) / 4; with an 8-pixel average width that gives (488 + 2) /
		// 4 = 122 pixels.
		delegate.createButton(parent, convertHorizontalDLUsToPixels(61));
	}
}
