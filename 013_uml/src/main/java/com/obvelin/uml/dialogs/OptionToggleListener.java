package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Shows or hides the preview grid to match the check box, on either kind of selection.
 */
class OptionToggleListener implements SelectionListener {
	final PageSetupDialog dialog;

	OptionToggleListener(PageSetupDialog pagesetupdialog) {
		super();
		dialog = pagesetupdialog;
	}

	public void widgetSelected(SelectionEvent selectionevent) {
		dialog.onOptionToggled(selectionevent);
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {
		dialog.onOptionToggled(selectionevent);
	}

}
