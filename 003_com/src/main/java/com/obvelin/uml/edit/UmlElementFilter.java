/*
 * Accepts an object only when the superclass filter accepts it and the element is a UML class,
 * interface, package, enumeration, literal, property or operation.
 */
package com.obvelin.uml.edit;

import com.obvelin.uml.editor.ViewElementFilter;

import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class UmlElementFilter extends ViewElementFilter {

	@Override
	public boolean select(Object obj) {
		// A rejection by the superclass ends the check before the inherited element field is
		// tested.
		if (super.select(obj) == false)
			return false;
		if ((element instanceof org.eclipse.uml2.uml.Class)
				|| (element instanceof Interface)
				|| (element instanceof org.eclipse.uml2.uml.Package)
				|| (element instanceof Enumeration)
				|| (element instanceof EnumerationLiteral)
				|| (element instanceof Property)
				|| (element instanceof Operation)) {
			return true;
		}
		return false;
	}
}
