/*
 * On normal or default selection, reloads the stored print scale and margins into the page setup
 * dialog's layout and spinners, then redraws the preview.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class RestorePrefsListener implements SelectionListener {
	final PageSetupDialog dialog;

	RestorePrefsListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.loadPreferences();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		dialog.loadPreferences();
	}

}
