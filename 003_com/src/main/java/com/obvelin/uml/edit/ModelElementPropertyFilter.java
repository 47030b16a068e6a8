/*
 * Property view filter that passes an object only when the inherited filter accepts it and the
 * inherited element field then holds a UML Property, Parameter, OutputPin or InputPin.
 */
package com.obvelin.uml.edit;

import com.obvelin.uml.editor.ViewElementFilter;

import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;

public class ModelElementPropertyFilter extends ViewElementFilter {

	@Override
	public boolean select(Object o) {
		if (!super.select(o)) {
			return false;
		}
		return element instanceof Property || element instanceof Parameter
				|| element instanceof OutputPin || element instanceof InputPin;
	}

}
