/*
 * Schema edit model for a named node, adding a stereotype, a visibility flag and a description
 * whose setter is setDescription4.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface NodeEditModel extends SchemaEditModel {
	String getName();

	void setName(String name);

	String getStereotype();

	void setStereotype(String stereotype);

	boolean isVisible();

	void setVisible(boolean display);

	String getDescription();

	void setDescription4(String desc);
}
