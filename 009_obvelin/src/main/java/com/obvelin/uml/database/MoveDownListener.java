/*
 * Swaps the selected column with the next one in the selected key's list, then redisplays the list
 * and updates the buttons and the change listener.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveDownListener extends SelectionAdapter {
	final MappingEditor owner;

	MoveDownListener(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor column = owner.getSelectedColumn();
		if (column == null)
			return;
		String key = owner.getSelectedKey();
		List columns = (List) owner.columnsByKey.get(key);
		int currentIndex = columns.indexOf(column);
		// Stops on the last entry: with three columns, index 2 exceeds 1 and returns, while index
		// 1 swaps with index 2.
		if (currentIndex > columns.size() - 2)
			return;
		columns.set(currentIndex, columns.get(currentIndex + 1));
		columns.set(currentIndex + 1, column);
		owner.columnTable.setInput(key);
		owner.updateButtons();
		owner.changeListener.onChanged();
	}
}
