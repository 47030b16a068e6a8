/*
 * Moves the selected column descriptor one place up by swapping it with the previous one, then
 * reloads the viewer, refreshes the buttons and signals a change.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveUpListener3 extends SelectionAdapter {
	final TableColumnsPage owner;
	MoveUpListener3(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event) {
		ColumnDescriptor selectedMethod = owner.getSelectedKey();
		if (selectedMethod == null) {
			return;
		}
		int index = owner.keys.getDescriptors().indexOf(selectedMethod);
		// Index 0 is already at the top, and the -1 from indexOf for a descriptor missing from the
		// list also stops here.
		if (index < 1) {
			return;
		}
		// move selectedMethod to up.
		owner.keys.getDescriptors().set(index, owner.keys.getDescriptors().get(index - 1));
		owner.keys.getDescriptors().set(index - 1, selectedMethod);
		owner.viewer.setInput(owner.keys);
		owner.updateButtons();
		owner.listener.onChanged();

	}
}
