/*
 * Moves the selected index column one place up by swapping it with the previous descriptor. It
 * does nothing when no row is selected or the row is first, then refreshes the buttons and
 * notifies the change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveColumnUpListener extends SelectionAdapter {
	final IndexEditDialog dialog;
		
	MoveColumnUpListener(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor column = dialog.getSelectedColumn();
		if (column == null) {
			return;
		}

		int index = dialog.columns.indexOf(column);
		// Catches the first row (0) and a descriptor not found in the list (-1).
		if (index < 1) {
			return;
		}

		dialog.columns.set(index, (ColumnDescriptor)dialog.columns.get(index - 1));
		dialog.columns.set(index - 1, column);

		dialog.updateButtons();
		dialog.changeListener.onChanged();
	}
}
