/*
 * Connects NameTypeDialog's name and type fields to the dialog: any field change re-runs
 * validation through updateState, and the type field's button opens the type picker and, if a type
 * is chosen, shows its fully qualified name and stores it on the dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

/**
 * Validation listener
 */
class NameTypeListener implements IDialogFieldListener, IStringButtonAdapter {
	final NameTypeDialog owner;

	NameTypeListener(NameTypeDialog dialog) {
		owner= dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	public void dialogFieldChanged(DialogField field) {
		owner.updateState();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter#changeControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	public void changeControlPressed(DialogField field) {
		IType type= owner.selectType();
		// Cancelling the picker returns null and leaves the previous type and text in place.
		if (type != null) {
			String fullyQualifiedName= type.getFullyQualifiedName();
			owner.typeField.setText(fullyQualifiedName);
			owner.type= type;
		}
	}
}
