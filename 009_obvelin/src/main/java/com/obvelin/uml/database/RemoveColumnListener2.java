/*
 * Removes the selected descriptor from the index column list and notifies the change listener,
 * which revalidates and reloads the table. Without a selection it does nothing.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveColumnListener2 extends SelectionAdapter {
	final IndexEditDialog dialog;
	RemoveColumnListener2(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor column = dialog.getSelectedColumn();
		if (column == null) {
			return;
		}

		dialog.columns.remove(column);
		dialog.changeListener.onChanged();
	}
}
