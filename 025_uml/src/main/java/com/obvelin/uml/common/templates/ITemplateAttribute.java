package com.obvelin.uml.common.templates;

/**
 * The class representing an attribute.
 * 
 * 
 */
public interface ITemplateAttribute extends ITemplateDocObject {
	/**
	 * Type of this attribute; per the initializer doc below, an initializer is quoted when this
	 * type is the String class.
	 */
	ITemplateType getType();

	void setType(ITemplateType value);

	/**
	 * InitialValue is the initial value of this attribute when an instance of
	 * the Class is created.
	 * <p>
	 * This string is treated as pure language string in order to write input
	 * Value, so, the value will be quoted when it is String class.
	 * <p>
	 */
	String getInitializer();

	/**
	 * Sets the initial value of the attribute.
	 * 
	 * @param value
	 *            the attribute value.
	 */
	void setInitializer(String value);
}
