/*
 * Deletes the property selected in the dialog's table when the remove button is pressed, then
 * refreshes the table and buttons.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the selected property from the dialog
 */
class RemovePropertyListener extends SelectionAdapter{

	final PropertyTableDialog owner;

	/**
	 * Creates a new RemovePropertyListener object.
	 */
	RemovePropertyListener(PropertyTableDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent selectionEvent){
		StructuredSelection selection = (StructuredSelection) owner.viewer.getSelection();
		// updateButtons disables this button while the selection is empty, so a selected key is
		// normally present here.
		owner.properties.remove((String) selection.getFirstElement());
		owner.refreshAll();
	}
}
