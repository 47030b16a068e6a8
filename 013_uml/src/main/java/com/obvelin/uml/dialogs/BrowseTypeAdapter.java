/*
 * Reacts to a press of the property dialog's browse button by letting the user pick a type and
 * writing its dotted fully qualified name into the dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BrowseTypeAdapter extends SelectionAdapter {
	final PropertyDialog2 owner;

	BrowseTypeAdapter(PropertyDialog2 dialog) {
		owner= dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		IType type= owner.selectType();
		// A cancelled type picker yields null, which leaves the type text as it was.
		if (type != null) {
			owner.setTypeText(type.getFullyQualifiedName('.'));
		}
	}
}
