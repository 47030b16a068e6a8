/*
 * Passes normal and default selection of the grid checkbox to the page setup dialog, which reads
 * the checkbox state, shows or hides the grid, and redraws the preview.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class OptionToggleListener implements SelectionListener {
	final PageSetupDialog dialog;

	OptionToggleListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.onOptionToggled(event);
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		dialog.onOptionToggled(event);
	}

}
