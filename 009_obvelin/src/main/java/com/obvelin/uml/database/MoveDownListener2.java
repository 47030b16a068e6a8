package com.obvelin.uml.database;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Moves the selected column one place down by trading sort orders ("m") with its neighbour;
 * the panel's onChanged sorts the list by them.
 */
class MoveDownListener2 extends SelectionAdapter {

	final ColumnOrderPanel panel;

	MoveDownListener2(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor descriptor = panel.getSelectedColumn();
		int index = panel.columns.indexOf(descriptor);
		// Nothing selected, or the column is already placed last.
		if (index < 0 || index >= panel.columns.size() - 1) return;
		ColumnDescriptor other = (ColumnDescriptor) panel.columns.get(index + 1);
		Object order = descriptor.getProperty("m");
		descriptor.setProperty("m", other.getProperty("m"));
		other.setProperty("m", order);
		panel.listener.onChanged();
		panel.tableViewer.setSelection(new StructuredSelection(descriptor));
		panel.updateButtonStates();
	}
}// MoveDownListener2
