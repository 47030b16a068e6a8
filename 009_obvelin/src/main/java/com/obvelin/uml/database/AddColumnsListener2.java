/*
 * Handles the add-column button for the selected key. The user picks from schema columns not yet
 * in that key, and one new entry is appended for each pick. It then refreshes the column table and
 * buttons and notifies the change listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddColumnsListener2 extends SelectionAdapter {
	final MappingEditor owner;

	AddColumnsListener2(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		String key = owner.getSelectedKey();
		// With no key selected there is no column list to add to.
		if (key == null)
			return;
		ItemPickerDialog itemPickerDialog = new ItemPickerDialog(
				MappingEditor.toStringArray(owner.getAvailableColumns()));
		if (itemPickerDialog.open() == Dialog.OK) {
			String[] names = itemPickerDialog.getSelectedItems();
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				ColumnDescriptor schemaColumn = owner.schema.findDescriptor(name);
				
				ColumnDescriptor column = new ColumnDescriptor();
				column.setName(name);
				// Each new entry links to its schema descriptor under "lds" and starts ascending
				// under "l"; the column label provider shows the linked descriptor's name.
				column.setProperty("lds", schemaColumn);
				column.setProperty("l", DatabaseIndex.ASCENDING);
				List columns = (List) owner.columnsByKey.get(key);
				columns.add(column);
			}
			owner.columnTable.setInput(key);
			owner.updateButtons();
			owner.changeListener.onChanged();
		}
	}
}
