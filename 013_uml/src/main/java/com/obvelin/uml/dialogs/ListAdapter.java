/*
 * Forwards custom button presses on the entries list to StateEditDialog.onListButtonPressed with
 * the button index; selection changes and double clicks are ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;

class ListAdapter implements IListAdapter {
	final StateEditDialog owner;

	ListAdapter(StateEditDialog owner) {
		this.owner = owner;
	}

	public void customButtonPressed(ListDialogField field, int index) {
		owner.onListButtonPressed(field, index);
	}

	public void selectionChanged(ListDialogField field) {
	}

	public void doubleClicked(ListDialogField field) {
	}

}
