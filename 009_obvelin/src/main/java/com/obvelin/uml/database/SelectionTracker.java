/*
 * Copies the viewer's selection into the picker and refreshes its OK button. Events that arrive
 * while no row is selected are ignored, so clearing the selection leaves the previous items
 * recorded and OK still enabled.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

class SelectionTracker implements ISelectionChangedListener {
	final ItemPickerDialog dialog;

	SelectionTracker(final ItemPickerDialog itemPickerDialog) {
		dialog = itemPickerDialog;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (dialog.viewer.getTable().getSelectionIndex() == -1)
			return;
		StructuredSelection seq = (StructuredSelection) event
				.getSelection();
		dialog.selection = seq.toArray();
		dialog.updateButtons();
	}
}
