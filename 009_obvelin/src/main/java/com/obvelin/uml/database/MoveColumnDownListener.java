/*
 * Moves the selected index column one place down by swapping it with the next descriptor. It does
 * nothing when no row is selected or the row is already last, then refreshes the buttons and
 * notifies the change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveColumnDownListener extends SelectionAdapter {
	final IndexEditDialog dialog;
		
	MoveColumnDownListener(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor column = dialog.getSelectedColumn();
		if (column == null) {
			return;
		}

		int index = dialog.columns.indexOf(column);
		// The last row has index size-1, which is greater than size-2; for example, index 2 of 3
		// stops here.
		if (index > dialog.columns.size() - 2) {
			return;
		}

		dialog.columns.set(index, (ColumnDescriptor)dialog.columns.get(index + 1));
		dialog.columns.set(index + 1, column);

		dialog.updateButtons();
		dialog.changeListener.onChanged();
	}
}
