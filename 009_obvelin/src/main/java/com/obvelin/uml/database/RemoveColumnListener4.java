/*
 * Handles the panel's remove button by clearing the selected descriptor's "z" flag and selecting a
 * neighbour, then notifies the change listener so the list is rebuilt.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveColumnListener4 extends SelectionAdapter {

	final ColumnOrderPanel panel;

	RemoveColumnListener4(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	/**
	 * @see SelectionAdapter#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor descriptor = panel.getSelectedColumn();
		if (null == descriptor) return;
		descriptor.setProperty("z", Boolean.FALSE);
		panel.tableViewer.setInput(panel.columns);
		// The descriptor is still in columns here, because the list is rebuilt only by the
		// listener call at the end.
		int index = panel.columns.indexOf(descriptor);
		// select another column
		if (0 == index && panel.columns.size() != 1) {
			// Example: removing index 0 of 3 selects index 1, removing index 2 selects index 1,
			// and removing the only entry gives -1, so nothing is selected.
			index = index + 1;
		} else {
			index = index - 1;
		}
		if (index > -1) {
			ColumnDescriptor columnToSelect = (ColumnDescriptor) panel.columns.get(index);
			StructuredSelection newSelection = new StructuredSelection(columnToSelect);
			panel.tableViewer.setSelection(newSelection);
		}
		panel.listener.onChanged();
	}
}
