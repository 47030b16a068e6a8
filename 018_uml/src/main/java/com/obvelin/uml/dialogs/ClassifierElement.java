package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.JavaElementHolder;

/**
 * A wrapped classifier: its name and stereotype, and the holder of its Java type that the
 * edition's holder operation writes back.
 */
public interface ClassifierElement extends ElementWrapper, JavaElementHolder {

	String getName();

	void setName(String name);

	void setStereotype(String stereotype);
}
