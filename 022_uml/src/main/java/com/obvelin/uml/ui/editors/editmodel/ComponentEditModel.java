/*
 * Gives components a settable name and a settable location string.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ComponentEditModel extends SchemaEditModel {
	String getComponentName();

	void setComponentName(String value);

	String getLocation();

	void setLocation(String value);
}
