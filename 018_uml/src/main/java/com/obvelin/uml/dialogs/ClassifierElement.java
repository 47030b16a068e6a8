package com.obvelin.uml.dialogs;

/**
 * A wrapped classifier: its name and stereotype.
 */
public interface ClassifierElement extends ElementWrapper {

	String getName();

	void setName(String name);

	void setStereotype(String stereotype);
}
