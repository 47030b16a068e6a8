package com.obvelin.uml.dialogs;

import java.util.List;

/**
 * Describes the role of an object which represents an <code>AttributeEditModel</code>
 * or MethodEditModel object in a schema diagram or its supported UML model context.
 * 
 *
 */
public interface CompartmentTextFacet extends TextEditable 
{
	boolean isStatic();
	
	void setStatic(boolean status);

	boolean isFinal();
	
	void setFinal(boolean value);
	
	String getType();
	
	void setType ( String type );

	String getDefaultValue ();
	
	void setDefaultValue(String defaultValue);
	
	/**
	 * Visibility, multiplicity and scope travel as plain strings. Parsing and validation are left
	 * to the implementation.
	 */
	String getVisibility();
	
	void setVisibility(String name );
	
	String getMultiplicity();
	
	void setMultiplicity(String value);
	
	String getScope();

	void setScope(String value);

	void setNavigable(boolean navigable);
	
	boolean isNavigable ();

	boolean isOrdered();
	
	void setOrdered(boolean value);

	String getName();
	
	void setName ( String name );

	String getDocumentation();
	
	void setDocumentation ( String text );
	
	String getInitialValue();

	void setInitialValue(String text);

	/**
	 * Parameters and return type apply to methods. Attribute-backed implementations share the same
	 * interface.
	 */
	String getParameters();

	void setParameters(String text);
	
	String getReturnType();
	
	void setReturnType(String value);

	/**
	 * Gets the child elements of this element.
	 * 
	 * @return List
	 */
	List getChildren();
}
