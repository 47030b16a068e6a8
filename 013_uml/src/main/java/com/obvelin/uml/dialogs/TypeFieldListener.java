/*
 * Links ClassCreationPage's fields to the page. The browse button runs selectSuperType and, unless
 * cancelled, puts the chosen type's fully qualified name in the superclass field and stores the
 * type. Any change to a listened field re-runs the page's status check.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class TypeFieldListener implements IDialogFieldListener, IStringButtonAdapter {

	final ClassCreationPage page;

	
	TypeFieldListener(ClassCreationPage classCreationPage) {
		this.page=classCreationPage;
	}

	public void changeControlPressed(DialogField field) {
		IType type = page.selectSuperType();
		if (type != null) {
			String fullyQualifiedTypeName = type.getFullyQualifiedName();
			page.superTypeField.setText(fullyQualifiedTypeName);
			page.selectedType=type;
		}
	}

	public void dialogFieldChanged(DialogField field) {
		page.refreshStatus();
	}

}
