/*
 * Label provider that shows a named element as its simple name followed by its package path in
 * brackets.
 */
package com.obvelin.uml.editor;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.uml2.uml.NamedElement;

public class QualifiedNameLabelProvider extends ElementLabelProvider {

	public static final ILabelProvider INSTANCE = new QualifiedNameLabelProvider();

	@Override
	public String getText(Object element) {
		if (element instanceof NamedElement) {
			NamedElement ne = (NamedElement) element;
			String separator = ne.separator();
			String text = getQualifiedName(ne);
			if (text == null) {
				return super.getText(element);
			}
			if (separator == null || separator.equals("")) {
				return text;
			}
			int index = text.lastIndexOf(separator);
			if (index == -1) {
				return text;
			}
			// Splits at the last separator, so "outer::inner::C" becomes "C (outer::inner)". Names
			// with no package come back unchanged.
			return text.substring(index + separator.length()) + " (" + text.substring(0, index) + ")";
		}
		return super.getText(element);
	}

}
