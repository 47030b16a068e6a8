/*
 * Whenever the picker's table is resized, stretches its columns to the new inner width through
 * resizeColumns.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ResizeColumnsListener extends ControlAdapter {
	final ItemPickerDialog dialog;

	ResizeColumnsListener(final ItemPickerDialog itemPickerDialog) {
		dialog = itemPickerDialog;
	}

	public void controlResized(ControlEvent e) {
		dialog.resizeColumns();
	}
}
