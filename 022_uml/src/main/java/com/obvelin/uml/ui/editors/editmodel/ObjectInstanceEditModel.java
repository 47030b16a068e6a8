/*
 * Schema edit model for an object instance with a settable instance name, a read-only classifier
 * name, a slots map, a HashMap of attribute values, a stereotype, and multi-valued and template
 * flags.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.HashMap;
import java.util.Map;

public interface ObjectInstanceEditModel extends SchemaEditModel {

	Map getSlots();

	String getClassifierName();

	String getInstanceName();

	void setInstanceName(String instanceName);

	HashMap getAttributeValues();

	void setAttributeValues(HashMap attributeValues);

	boolean isMultiValued();

	void setMultiValued(boolean multiValued);

	boolean isTemplate();

	void setTemplate(boolean template);

	String getStereotype();

	void setStereotype(String stereotype);
	
}
