package com.obvelin.uml.common.templates;

/**
 * Class is used to handle all the data of Class element.
 * 
 * 
 */
public interface ITemplateClass extends ITemplateClassifier {
	/**
	 * Returns true if it is Class, otherwise it is Interface.
	 */
	boolean isClass();

	/**
	 * Sets whether it is class or interface.
	 * 
	 * @param value
	 *            flag of class
	 */
	void setClass(boolean value);

	/**
	 * Returns the superclass.
	 */
	ITemplateType getSuperclass();

	/**
	 * Set the superclass of this class.
	 * 
	 * @param value
	 *            the superclass of this class
	 */
	void setSuperclass(ITemplateType value);
}
