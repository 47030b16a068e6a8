/*
 * Calls MemberModifierPanel.applySelection on plain and default selection of any of the panel's
 * boxes; which box fired is not passed on.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ModifierPanelListener implements SelectionListener {

	ModifierPanelListener(MemberModifierPanel panel) {
		this.panel = panel;
	}

	public void widgetSelected(SelectionEvent selectionevent) {

		panel.applySelection();
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {
		panel.applySelection();
	}

	final MemberModifierPanel panel;
}
