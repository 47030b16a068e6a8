/*
 * Copies each edit of the single operand text field into index 0 of the selected frame type's
 * value list in FrameTypeDialog, then revalidates. That list is the one okPressed later passes to
 * FrameCommand.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;

class OperandTextListener implements IDialogFieldListener{
	@Override
	public void dialogFieldChanged(DialogField field) {
			values.set(0, textField.getText());
			owner.validateInput();
		}
	final FrameTypeDialog owner;
	private final List values;
	private final StringDialogField textField;
	
	OperandTextListener(FrameTypeDialog owner,List values,StringDialogField textField){
		this.owner=owner;
		this.values=values;
		this.textField=textField;
	}
}
