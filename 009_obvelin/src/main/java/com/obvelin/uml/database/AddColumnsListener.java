/*
 * Handles the add-columns button. It offers the primary-key columns of the selected key's
 * referenced table that no mapping of that key uses yet. It then appends one mapping per picked
 * column to that key's mapping list and refreshes the column table, buttons and change listener.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddColumnsListener extends SelectionAdapter {

	final ForeignKeyPage page;

	AddColumnsListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent evt) {
		ItemPickerDialog dialog = new ItemPickerDialog(ForeignKeyPage.toStringArray(page.getPrimaryColumnNames(page
		                .getSelectedForeignTableName(), null)));
		if (dialog.open() == Window.OK) {
			String[] entries = dialog.getSelectedItems();
			List mappings = page.getSelectedColumnMappings();
			for (int i = 0; i < entries.length; i++) {
				String entry = entries[i];
				ColumnDescriptor descriptor = new ColumnDescriptor();
				// The local column starts empty, so getInfo reports this mapping as incomplete
				// until a column is chosen in the table's foreign cell.
				descriptor.setName("");
				descriptor.setProperty("ms", entry);
				mappings.add(descriptor);
			}
			page.columnViewer.refresh();
			page.getInfo();
			page.updateButtonStates();
			page.listener.onChanged();
		}
	}
}
