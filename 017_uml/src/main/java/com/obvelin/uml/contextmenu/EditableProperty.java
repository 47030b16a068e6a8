package com.obvelin.uml.contextmenu;

import org.eclipse.uml2.uml.Property;

/**
 * Editable wrapper around a delegate UML Property, set through setProperty; adds description,
 * display name, label, title and an enabled flag.
 */
public interface EditableProperty extends BaseProperty {

	String getName();

	String getDescription();

	void setDescription(String description);

	String getDisplayName();

	void setDisplayName(String displayName);

	String getLabel();

	void setLabel(String label);

	String getTitle();

	void setTitle(String title);

	/**
	 * @return whether editing of this property is enabled.
	 */
	boolean isEnabled();

	/**
	 * Enables or disables editing of this property.
	 * @param enabled
	 */
	void setEnabled(boolean enabled);

	/**
	 * Sets the delegate property.
	 * @param property the delegate property
	 */
	void setProperty(Property property);

	void reset();

	void refresh();

	/**
	 * @return the delegate property.
	 */
	Property getProperty();
}
