/*
 * Forwards each selection change of the viewer it listens to to the column order panel given at
 * construction, which then recomputes its button states from the new selection.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * The buttons depend on the selected column.
 */
class ContentSelectionListener implements ISelectionChangedListener {

	final ColumnOrderPanel panel;

	ContentSelectionListener(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		panel.updateButtonStates();
	}
}// ContentSelectionListener
