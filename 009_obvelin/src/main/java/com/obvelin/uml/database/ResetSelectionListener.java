/*
 * Restores a tri-state dialog to its model's values. It clears headerAltGroup's three selections
 * and sets every group to -1, then repopulates the tabs from the model, which must come after the
 * clearing. Finally it refreshes the buttons and disables Apply.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResetSelectionListener extends SelectionAdapter {
	final TabbedTriStateDialog dialog;

	ResetSelectionListener(final TabbedTriStateDialog triStateDialog) {
		super();
		dialog = triStateDialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		dialog.headerAltGroup.setSelection(0, false);
		dialog.headerAltGroup.setSelection(1, false);
		dialog.headerAltGroup.setSelection(2, false);
		dialog.setAllSelection(-1);
		dialog.populateTabs();
		dialog.updateButtons();
		dialog.applyButton.setEnabled(false);
	}
}
