package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Registered on the rulers check box; this class keeps the panel but does not read it.
 */
class RulersCheckListener extends SelectionAdapter {
	RulersCheckListener(BoardPropertiesPanel panel) {
		super();
		this.panel = panel;
	}

	final BoardPropertiesPanel panel;

	public void widgetSelected(SelectionEvent e) {
		// No immediate action; the panel state is read on demand.
	}
}
