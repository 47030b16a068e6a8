/*
 * Accepts an object only if the inherited filter does and the inherited element field is a UML
 * NamedElement.
 */
package com.obvelin.uml.editor;

import org.eclipse.uml2.uml.NamedElement;

public class NamedElementFilter extends ViewElementFilter {
	public NamedElementFilter() {
		super();
	}

	@Override
	public boolean select(Object object) {
		if (!super.select(object))
			return false;
		if (element instanceof NamedElement) {
			return true;
		}
		return false;
	}
}
