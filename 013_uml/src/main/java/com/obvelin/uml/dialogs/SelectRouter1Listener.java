/*
 * When its radio button is selected, sets the dialog's router type to RouterType.get(1), which
 * also refreshes the dialog's OK button.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.RouterType;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectRouter1Listener extends SelectionAdapter {
	final WireOptionsDialog dialog;

	SelectRouter1Listener(WireOptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.setRouterType(RouterType.get(1));
	}
}
