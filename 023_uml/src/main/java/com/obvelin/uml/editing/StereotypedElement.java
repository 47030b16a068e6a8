package com.obvelin.uml.editing;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;

public class StereotypedElement extends NamedElementBase {
	public StereotypedElement(int x, int y) {
		super(256, x, y);
	}

	/**
	 * gets an array of strings with the stereotypes found in the element name.
	 * 
	 * @return string array
	 */
	public String[] getStereotypeNames() {
		String[] definition = null;
		// A null or empty name yields a one-element array holding an empty string, never null.
		if (getName() != null && !getName().equals("")) {
			definition = HelperFactory.stereotypeString.asArray(getName());
		} else {
			definition = new String[] { "" };
		}
		return definition;
	}
}
