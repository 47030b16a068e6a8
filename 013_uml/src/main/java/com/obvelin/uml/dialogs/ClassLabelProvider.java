package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the UML metaclasses listed by ClassContentProvider with their names.
 */
class ClassLabelProvider extends LabelProvider {

	public String getText(Object element) {
		return ((org.eclipse.uml2.uml.Class) element).getName();
	}
}
