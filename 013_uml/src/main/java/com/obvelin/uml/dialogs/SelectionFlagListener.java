/*
 * Mirrors the flag checkbox of FrameTypeDialog into index 1 of the selected type's value list as
 * Boolean.TRUE or Boolean.FALSE, then revalidates. okPressed reads that flag to decide whether the
 * command gets a second compartment named "else".
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;

class SelectionFlagListener implements IDialogFieldListener {

	@Override
	public void dialogFieldChanged(DialogField field) {
		values.set(1, buttonField.isSelected() ? Boolean.TRUE
				: Boolean.FALSE);
		owner.validateInput();
	}
	final FrameTypeDialog owner;
	private final List values;
	private final SelectionButtonDialogField buttonField;
	
	SelectionFlagListener(FrameTypeDialog owner,List values,SelectionButtonDialogField buttonField){
		this.owner=owner;
		this.values=values;
		this.buttonField=buttonField;
	}

}
