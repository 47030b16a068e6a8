/*
 * On normal or default selection, has the page setup dialog write its current spinner values to
 * the plugin preferences.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class SavePrefsListener implements SelectionListener {
	final PageSetupDialog dialog;

	SavePrefsListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.savePreferences();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		dialog.savePreferences();
	}

}
