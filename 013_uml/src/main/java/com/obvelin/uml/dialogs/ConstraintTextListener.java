/*
 * Copies each edit of the condition text field into index 0 of the current frame type's value list
 * in FrameTypeDialog, then revalidates the dialog.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;

class ConstraintTextListener implements IDialogFieldListener {

	@Override
	public void dialogFieldChanged(DialogField field) {
		// The list is the same object held in the dialog's per-type map, so the edit is kept
		// across type switches and reaches okPressed.
		values.set(0, textField.getText());
		owner.validateInput();
	}
	final FrameTypeDialog owner;
	private final List values;
	private final StringDialogField textField;
	
	ConstraintTextListener(FrameTypeDialog owner,List values,StringDialogField textField){
		this.owner=owner;
		this.values=values;
		this.textField=textField;
	}
}
