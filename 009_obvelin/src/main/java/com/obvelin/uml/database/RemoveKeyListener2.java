/*
 * Deletes the selected key from both shared maps so they keep the same key set, then reloads the
 * key table and notifies the change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveKeyListener2 extends SelectionAdapter {
	final MappingEditor owner;

	RemoveKeyListener2(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		String key = owner.getSelectedKey();
		if (key == null)
			return;
		owner.keyItems.remove(key);
		owner.columnsByKey.remove(key);
		owner.keyTable.setInput(owner.keyItems);
		owner.changeListener.onChanged();
	}
}
