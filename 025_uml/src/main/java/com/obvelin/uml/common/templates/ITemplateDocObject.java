package com.obvelin.uml.common.templates;

/**
 * Annotation documentation provides the annotation of current Object.
 * 
 * 
 */
public interface ITemplateDocObject extends ITemplateObject {
	/**
	 * Returns the annotation of this object.
	 * 
	 */
	String getAnnotation();

	/**
	 * Sets the annotation for this object.
	 * 
	 * @param value
	 *            the annotation of this object
	 */
	void setAnnotation(String value);

	/**
	 * Returns the documentation string of this object.
	 * 
	 */
	String getDoc();

	/**
	 * sets the formatted documentation string for this object.
	 * 
	 * @param value
	 *            the documentation of this object
	 */
	void setDoc(String value);
}
