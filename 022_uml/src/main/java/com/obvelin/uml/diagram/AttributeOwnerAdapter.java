package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

/**
 * The element behind an attribute edit model, as the creation command factory makes it for an
 * attribute: it tells whether the attribute's type is primitive, builds the classifier edit model
 * of that type, and gives the type itself.
 */
public interface AttributeOwnerAdapter {
	boolean addAdapter();

	ClassifierEditModel removeAdapter();

	Object getPropertyType();
}
