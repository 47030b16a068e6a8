/*
 * Adapter given to every field of NewClassDialog2: any field change reruns validate, and the
 * superclass browse button calls selectSuperclass and, for a non-null pick, shows its qualified
 * name and stores the type.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class DialogFieldListener implements IDialogFieldListener,
		IStringButtonAdapter {
	final NewClassDialog2 dialog;

	DialogFieldListener(NewClassDialog2 dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.validate();
	}

	public void changeControlPressed(DialogField field) {
		IType superclass = dialog.selectSuperclass();
		if (null != superclass) {
			String superclassName = superclass.getFullyQualifiedName();
			dialog.superclassField.setText(superclassName);
			dialog.superclass = superclass;
		}
	}
}
