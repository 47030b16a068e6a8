/*
 * Forwards double-clicks in the stereotype tree to the panel, which opens the edit dialog for an
 * editable property when the panel is enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

class TreeDoubleClickListener implements IDoubleClickListener {
	final StereotypeEditorPanel panel;

	TreeDoubleClickListener(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public void doubleClick(DoubleClickEvent event) {
		panel.onDoubleClick();
	}
}
