package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Registered on the guides check box; this class keeps the panel but does not read it.
 */
class GuidesCheckListener extends SelectionAdapter {
	GuidesCheckListener(BoardPropertiesPanel panel) {
		super();
		this.panel = panel;
	}

	final BoardPropertiesPanel panel;

	public void widgetSelected(SelectionEvent e) {
		// No immediate action; the panel state is read on demand.
	}
}
