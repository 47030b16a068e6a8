/*
 * Swaps the selected column with the previous one in the selected key's list, then redisplays the
 * list and updates the buttons and the change listener.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveUpListener extends SelectionAdapter {
	final MappingEditor owner;

	MoveUpListener(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor column = owner.getSelectedColumn();
		if (column == null)
			return;
		String key = owner.getSelectedKey();
		List columns = (List) owner.columnsByKey.get(key);
		int currentIndex = columns.indexOf(column);
		// Index 0 has no predecessor, so the first entry stays put.
		if (currentIndex < 1)
			return;
		columns.set(currentIndex, columns.get(currentIndex - 1));
		columns.set(currentIndex - 1, column);
		owner.columnTable.setInput(key);
		owner.updateButtons();
		owner.changeListener.onChanged();
	}
}
