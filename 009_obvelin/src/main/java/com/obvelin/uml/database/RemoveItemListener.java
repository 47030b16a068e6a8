/*
 * Deletes the selected descriptor from the page's list, reloads the viewer and signals a change.
 * With nothing selected it does nothing.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveItemListener extends SelectionAdapter {
	final TableColumnsPage owner;
	RemoveItemListener(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		ColumnDescriptor selectedMethod = owner.getSelectedKey();
		if (selectedMethod == null) {
			return;
		}
		// Removes the first list entry that equals the selected descriptor.
		owner.keys.getDescriptors().remove(selectedMethod);
		owner.viewer.setInput(owner.keys.getDescriptors());
		owner.listener.onChanged();
	}
}
