package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Each selection change recomputes which buttons apply to the newly selected kind.
 */
class TreeSelectionListener implements ISelectionChangedListener {
	final StereotypeEditorPanel panel;

	TreeSelectionListener(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		panel.updateButtonStates();
	}
}
