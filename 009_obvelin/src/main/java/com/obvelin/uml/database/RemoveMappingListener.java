/*
 * Deletes the selected mapping from the dialog's live list, then refreshes the table and rechecks
 * validation and button states. With no selection, it does nothing.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveMappingListener extends SelectionAdapter {
	final ForeignKeyDialog dialog;

	RemoveMappingListener(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor mapping = this.dialog.getSelectedMapping();
		if (mapping == null) {
			return;
		}
		List mappings = this.dialog.getMappings();
		mappings.remove(mapping);
		this.dialog.mappingViewer.refresh();
		this.dialog.validate();
		this.dialog.updateButtons();
	}
}
