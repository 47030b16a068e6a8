/*
 * Recomputes the panel's button states whenever the tree selection changes, so Edit, Remove and
 * the move buttons follow the selected row.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class StereotypeSelectionListener implements ISelectionChangedListener {
	final StereotypeEditorPanel panel;

	StereotypeSelectionListener(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		panel.updateButtonStates();
	}
}
