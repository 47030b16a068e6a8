/*
 * Handles the Add button: it offers the table columns not yet in the index, appends one ascending
 * descriptor per chosen name, then refreshes the buttons and notifies the change listener, which
 * revalidates and reloads the table.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddColumnListener extends SelectionAdapter {
	final IndexEditDialog dialog;

	AddColumnListener(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public void widgetSelected(SelectionEvent e) {
		ItemPickerDialog dlg = new ItemPickerDialog(IndexEditDialog
				.toStringArray(dialog.getAvailableColumnNames()));

		// Cancelling the picker leaves the column list untouched.
		if (dlg.open() != Window.OK) {
			return;
		}

		String[] columns = dlg.getSelectedItems();
		for (int i = 0; i < columns.length; i++) {
			String col = columns[i];
			ColumnDescriptor cd = new ColumnDescriptor();
			cd.setName(col);
			// New index columns always start with ascending order.
			cd.setProperty("l", DatabaseIndex.ASCENDING);
			dialog.columns.add(cd);
		}

		dialog.updateButtons();
		dialog.changeListener.onChanged();
	}
}
