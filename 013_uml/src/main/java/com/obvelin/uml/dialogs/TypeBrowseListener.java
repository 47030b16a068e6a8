/*
 * Handles the browse button of ClassNameDialog: it calls selectType and, for a non-null pick,
 * shows its fully qualified name and stores the type, while cancelling changes nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TypeBrowseListener extends SelectionAdapter {
	final ClassNameDialog dialog;

	TypeBrowseListener(ClassNameDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		IType type = dialog.selectType();
		if (null != type) {
			String superclassName = type.getFullyQualifiedName();
			dialog.typeText.setText(superclassName);
			dialog.type = type;
		}
	}
}
