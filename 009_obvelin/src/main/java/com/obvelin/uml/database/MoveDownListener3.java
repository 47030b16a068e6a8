/*
 * Moves the selected column descriptor one place down by swapping it with the next one, then
 * reloads the viewer, refreshes the buttons and signals a change.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveDownListener3 extends SelectionAdapter {
	final TableColumnsPage owner;
	MoveDownListener3(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {
		ColumnDescriptor selectedMethod = owner.getSelectedKey();
		if (selectedMethod == null) {
			return;
		}
		int size = owner.keys.getDescriptors().size();
		int index = owner.keys.getDescriptors().indexOf(selectedMethod);
		// With size 4 the last index, 3, exceeds size - 2 = 2, so the bottom row stays put.
		if (index > size - 2) {
			return;
		}

		// move selectedMethod to down.
		owner.keys.getDescriptors().set(index, owner.keys.getDescriptors().get(index + 1));
		owner.keys.getDescriptors().set(index + 1, selectedMethod);
		owner.viewer.setInput(owner.keys);
		owner.updateButtons();
		owner.listener.onChanged();
	}
}
