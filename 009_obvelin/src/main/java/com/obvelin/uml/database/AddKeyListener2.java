/*
 * Adds a key: a dialog collects its settings, then the key is registered in both shared maps,
 * shown and selected in the key table, and reported as a change.
 */
package com.obvelin.uml.database;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddKeyListener2 extends SelectionAdapter {
	final MappingEditor owner;

	AddKeyListener2(MappingEditor editor) {
		owner = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		AbstractIndexDialog dialog = new AbstractIndexDialog(owner.keyItems.keySet(),
				true);
		if (dialog.open() == Dialog.OK) {
			ColumnDescriptor schema = new ColumnDescriptor();
			dialog.saveTo(schema);
			// An empty column list is stored under the same name so the content provider and the
			// move and remove listeners find a list once this key is selected.
			owner.columnsByKey.put(schema.getName(), new ArrayList());
			owner.keyItems.put(schema.getName(), schema);
			owner.keyTable.setInput(owner.keyItems);
			owner.keyTable.setSelection(new StructuredSelection(schema
					.getName()));
			owner.updateButtons();
			owner.changeListener.onChanged();
		}
	}
}
