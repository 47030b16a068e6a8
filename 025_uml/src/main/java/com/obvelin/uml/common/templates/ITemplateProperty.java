package com.obvelin.uml.common.templates;

/**
 * Property is not just storing basic data, but also wrapping attribute to
 * manipulate the attribute.
 * 
 * 
 */
public interface ITemplateProperty extends ITemplateMember {
	/**
	 * return Property java type.
	 * 
	 * @return
	 */
	ITemplateType getElementType();

	/**
	 * Sets the java type of this property.
	 * 
	 * @param value
	 */
	void setElementType(ITemplateType value);

	/**
	 * Return annotation of property accessor methods.
	 * 
	 * @return
	 */
	String getAccessorAnnotation();

	/**
	 * Sets accessor annotation of all accessor methods.
	 * 
	 * @param value
	 */
	void setAccessorAnnotation(String value);

	/**
	 * get the inner attribute.
	 * 
	 * @see ITemplateAttribute
	 * @return
	 */
	ITemplateAttribute getAttribute();

	/**
	 * Sets the inner attribute.
	 * 
	 * @param value
	 */
	void setAttribute(ITemplateAttribute value);

	/**
	 * Key and value types of this property's qualifier. Test hasQualifier first instead of
	 * assuming one is set.
	 */
	ITemplateQualifier getQualifier();

	void setQualifier(ITemplateQualifier value);

	boolean hasQualifier();

	boolean isReadOnly();

	/**
	 * Tells templates whether to write getter and setter methods for this property.
	 */
	boolean isGenerateAccessors();

	String getCappedName();

}
