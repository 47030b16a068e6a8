/*
 * After an owner field change, getMappings resolves to that owner's list, so this refreshes the
 * table, then button states and validation.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class OwnerChangeListener implements IDialogFieldListener {
	final ForeignKeyDialog dialog;

	OwnerChangeListener(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		this.dialog.mappingViewer.refresh();
		this.dialog.updateButtons();
		this.dialog.validate();
	}
}
