/*
 * Handles a new frame type in the combo: it disposes every field in the dialog's compartments
 * composite, rebuilds the fields for that type with the shared label width, and revalidates.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.swt.widgets.Control;

class FrameTypeFieldListener implements IDialogFieldListener{
	@Override
	public void dialogFieldChanged(DialogField field) {
		Control[] children = owner.compartmentsComposite.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
		owner.refreshFields(labelWidth);
		owner.validateInput();
	}
	final FrameTypeDialog owner;
	private final int labelWidth;
	
	FrameTypeFieldListener(FrameTypeDialog owner,int labelWidth){
		this.owner=owner;
		this.labelWidth=labelWidth;
	}
}
