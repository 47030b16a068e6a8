/*
 * Adds a column to the owning page. A dialog, seeded with the names of the existing descriptors,
 * collects the settings. On OK a fresh descriptor is filled, appended and shown, the buttons are
 * refreshed and the change listener is told.
 */
package com.obvelin.uml.database;

import java.util.Collection;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddItemListener extends SelectionAdapter {
	final TableColumnsPage owner;
	AddItemListener(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		TableColumnDialog dialog = new TableColumnDialog(owner.table, ColumnDescriptorUtil.getDescriptorNames((Collection) owner.keys.getDescriptors()), true);
		// Any result but Window.OK discards the new column.
		if (dialog.open() == Window.OK) {
			ColumnDescriptor method = new ColumnDescriptor();
			// The dialog fills the descriptor before it joins the list, so the viewer never shows
			// a blank row.
			dialog.writeSettings(method);
			owner.keys.getDescriptors().add(method);
			owner.viewer.setInput(owner.keys.getDescriptors());
			owner.updateButtons();
			owner.listener.onChanged();
		}
	}
}
