package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Property;

/**
 * Edits the name, type and default value of a property of a classifier; applyChanges writes the
 * values set into the property.
 */
public interface PropertyEditor {

	IProject getProject();

	Property getProperty();

	void setProperty(Property property);

	String getName();

	void setName(String name);

	String getTypeName();

	void setTypeName(String typeName);

	void setDefaultValue(String defaultValue);

	void applyChanges();
}
