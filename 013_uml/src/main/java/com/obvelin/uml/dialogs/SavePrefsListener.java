package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Stores the current scale and margins as preferences on either kind of selection.
 */
class SavePrefsListener implements SelectionListener {
	final PageSetupDialog dialog;

	SavePrefsListener(PageSetupDialog pagesetupdialog) {
		super();
		dialog = pagesetupdialog;
	}

	public void widgetSelected(SelectionEvent selectionevent) {
		dialog.savePreferences();
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {
		dialog.savePreferences();
	}

}
