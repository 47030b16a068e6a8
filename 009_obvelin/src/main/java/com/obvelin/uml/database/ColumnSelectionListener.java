/*
 * Re-evaluates which of the Add, Remove and Move buttons are enabled whenever the table selection
 * changes.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ColumnSelectionListener implements ISelectionChangedListener {
	final IndexEditDialog dialog;

	ColumnSelectionListener(IndexEditDialog c2) {
		this.dialog = c2;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		dialog.updateButtons();
	}
}
