/*
 * Handles the panel's add button by offering only the columns not yet listed and marking each
 * picked one as included, then refreshes the buttons and lets the change listener rebuild the
 * list.
 */
package com.obvelin.uml.database;

import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddColumnListener2 extends SelectionAdapter {

	final ColumnOrderPanel panel;

	AddColumnListener2(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	/**
	 * @see SelectionAdapter#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		ItemPickerDialog dialog = new ItemPickerDialog(panel.getAvailableColumns());
		// Any result other than Window.OK ends here with no change.
		if (dialog.open() != Window.OK) return;
		Map columnMap = panel.getColumnMap();
		String[] names = dialog.getSelectedItems();
		for (int i=0; i<names.length; ++i) {
			ColumnDescriptor descriptor = (ColumnDescriptor) columnMap.get(names[i]);
			// Setting "z" to TRUE is what puts the descriptor into the list the next time
			// ColumnOrderPanel.onChanged rebuilds it.
			descriptor.setProperty("z", Boolean.TRUE);
		}
		panel.updateButtonStates();
		panel.listener.onChanged();
	}
}// AddColumnListener2
