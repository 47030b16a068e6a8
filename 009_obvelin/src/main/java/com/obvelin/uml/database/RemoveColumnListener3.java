/*
 * Removes the selected column entry from the selected key's list and redisplays the column table;
 * it does nothing unless both a key and a column are selected.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveColumnListener3 extends SelectionAdapter {
	final MappingEditor owner;

	RemoveColumnListener3(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		String key = owner.getSelectedKey();
		ColumnDescriptor column = owner.getSelectedColumn();
		if (column == null || key == null)
			return;
		List columns = (List) owner.columnsByKey.get(key);
		columns.remove(column);
		owner.columnTable.setInput(key);
		owner.changeListener.onChanged();
	}
}
