/*
 * Closes the item picker when a row is double-clicked, leaving its recorded selection in place.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

class DoubleClickCloseListener implements IDoubleClickListener {
	final ItemPickerDialog dialog;

	DoubleClickCloseListener(final ItemPickerDialog itemPickerDialog) {
		dialog = itemPickerDialog;
	}

	public void doubleClick(DoubleClickEvent event) {
		dialog.close();
	}
}
