package com.obvelin.uml.common.templates;

import java.util.Collection;
import java.util.Iterator;

/**
 * Operation is the abstract base class for method member.
 * <p>
 * The method was initialised by parameters collection type of string. This
 * string is a Java-style parameter mapping, for example:<br>
 * <blockquote>
 * 
 * <pre>
 * String  describe(int age);
 * </pre>
 * 
 * </blockquote>
 * 
 * 
 */
public interface ITemplateOperation extends ITemplateMember {
	/**
	 * return the ITemplateType of method.
	 */
	ITemplateType getReturnType();

	/**
	 * Sets the return type of this method.
	 * 
	 * @param value
	 *            the return type of this method.
	 */
	void setReturnType(ITemplateType value);

	/**
	 * Sets the return type of this method with return name.
	 * 
	 * </p>
	 * 
	 * @param returnType
	 * @param name
	 */
	void setReturnType(ITemplateType returnType, String name);

	/**
	 * Returns this method body.
	 * 
	 * @return
	 */
	String getBody();

	/**
	 * Sets this method's body.
	 * 
	 * @param value
	 */
	void setBody(String value);

	/**
	 * Returns the default value of current parameter or attribute.
	 */
	String getDefaultValue();

	/**
	 * Sets this operation's defaultValue.
	 * 
	 * @param value
	 *            the value of attribute.
	 */
	void setDefaultValue(String value);

	/**
	 * Returns the collection of parameter.
	 */
	public Collection getParameters();

	/**
	 * Parameters specification of this method.
	 * 
	 * @param value
	 */
	void setParameters(Collection value);

	/**
	 * Returns the iterator of parameter.
	 * 
	 */
	public Iterator parametersIterator();

	/**
	 * add a new value in parameter collection if the parameter does not exist.
	 * 
	 */
	boolean addParameters(ITemplateParameter value);

	/**
	 * Removes an instance from the Parameter.
	 * 
	 * @param value
	 *            the desired value
	 */
	boolean removeParameters(ITemplateParameter value);

	/**
	 * Tests whether Parameter is empty.
	 */
	boolean isParametersEmpty();

	/**
	 * Removes all instances from the Parameter.
	 */
	void clearParameters();

	/**
	 * Tests whether Parameter contains the desired value.
	 */
	boolean containsParameters(ITemplateParameter value);

	/**
	 * Returns whether the parameter contains the given collection.
	 * 
	 * @param value
	 */
	boolean containsAllParameters(Collection value);

	/**
	 * Returns the size of all parameter.
	 */
	int parametersSize();

	/**
	 * Returns the array of the parameter.
	 */
	ITemplateParameter[] parametersToArray();

	/**
	 * This item is used to support throw-clause( java only) Such as this:
	 * throws Exception.
	 * 
	 * @param value
	 */
	void setExceptions(Collection value);

	/**
	 * Returns the iterator of exception.
	 * 
	 */
	public Iterator exceptionsIterator();

	/**
	 * Returns the collection of exception.
	 * 
	 * @return
	 */
	public Collection getExceptions();

	/**
	 * add a new value in exception collection if the exception does not exist.
	 * 
	 */
	boolean addExceptions(ITemplateType value);

	/**
	 * Removes an instance from the Exception.
	 * 
	 * @param value
	 *            the desired value
	 */
	boolean removeExceptions(ITemplateType value);

	/**
	 * Tests whether Exception is empty.
	 */
	boolean isExceptionsEmpty();

	/**
	 * Removes all instances from the Exception.
	 */
	void clearExceptions();

	/**
	 * Tests whether Exception contains the desired value.
	 */
	boolean containsExceptions(ITemplateType value);

	/**
	 * Returns whether the exception set contains the given collection.
	 * 
	 * @param value
	 */
	boolean containsAllExceptions(Collection value);

	/**
	 * Returns the size of all exception.
	 */
	int exceptionsSize();

	/**
	 * Returns the array of the exception.
	 */
	ITemplateType[] exceptionsToArray();

	/**
	 * Returns true if it represents a constructor method, otherwise it
	 * represents a non-constructor method.
	 */
	boolean isConstructor();

	/**
	 * Sets whether it represents a constructor method.
	 * 
	 * @param value
	 *            whether it is a constructor method.
	 */
	void setConstructor(boolean value);

}
