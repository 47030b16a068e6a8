package com.obvelin.uml.ui.editors.editmodel.profile;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.uml2.uml.Type;

/**
 * A stereotype attribute node of a profile diagram.
 */
public interface ProfileStereotypeAttributeEditModel extends SchemaEditModel {
	/**
	 * The UML type of the attribute.
	 */
	Type getType();

	String getTitle();
}
