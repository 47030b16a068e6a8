/*
 * Selection listener for the dialog's extra button that tells the dialog's database wizard to
 * release its page.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExtraButtonListener extends SelectionAdapter {
	final DatabaseWizardDialog dialog;

	ExtraButtonListener(DatabaseWizardDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.wizard.releasePage();
	}
}
