/*
 * Relays events from the data type page's fields: any field change revalidates the type name and
 * refreshes the page status, and a browse button press goes to the page's field handler.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class DataTypeFieldListener implements IDialogFieldListener, IStringButtonAdapter {
	final DataTypeWizardPage page;
	DataTypeFieldListener(DataTypeWizardPage _page) {
	    page = _page;
	}
	public void dialogFieldChanged(DialogField field) {
		page.nameStatus= page.validatePage();
		page.refreshStatus(DataTypeWizardPage.TYPENAME_KEY);
	}
	public void changeControlPressed(DialogField field) {
		page.onFieldChanged(field);
	}
}
