/*
 * Removes the selected mapping row from the selected key's list, or does nothing without a
 * selection. It then refreshes the column table, the buttons and the change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveColumnListener extends SelectionAdapter {

	final ForeignKeyPage page;

	RemoveColumnListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent evt) {
		ColumnDescriptor column = page.getSelectedColumn();
		if (column == null)
			return;
		page.getSelectedColumnMappings().remove(column);
		page.columnViewer.refresh();
		page.getInfo();
		page.updateButtonStates();
		page.listener.onChanged();
	}

}
