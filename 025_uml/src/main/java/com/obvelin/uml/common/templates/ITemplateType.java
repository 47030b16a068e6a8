package com.obvelin.uml.common.templates;

import java.util.Collection;
import java.util.Iterator;

/**
 * A helper type is a composite one layer type holder .
 * <p>
 * The type serves for Class.Jar or namespace management. Java type name can be
 * classified as the following components parts representing Type:
 * <blockquote>
 * 
 * <pre>
 * PackageName
 *      The package namespace
 * 
 * Name
 *      The single name of the type
 * </pre>
 * 
 * </blockquote>
 * <p>
 * Resolved type provides get name unresolved type.
 * 
 * 
 */
public interface ITemplateType extends ITemplateObject {

	/**
	 * Returns the type's dimension. By default, the dimension is 0, which
	 * represents a non-array type.
	 */
	int getDimension();

	/**
	 * Sets the type's dimension.
	 * 
	 * @param value
	 */
	void setDimension(int value);

	/**
	 * Gets the qualified name representing the complete name containing package
	 * namespace and type name.
	 */
	String getQualifiedName();

	/**
	 * Gets the package name representing the type's package namespace.
	 * 
	 */
	String getPackageName();

	/**
	 * Returns the collection of TemplateArguments.
	 */
	Collection getTemplateArguments();

	/**
	 * Returns the iterator of TemplateArguments.
	 * 
	 */
	Iterator templateArgumentsIterator();

	/**
	 * Tests whether TemplateArguments is empty.
	 * 
	 */
	boolean isTemplateArgumentsEmpty();

	/**
	 * Tests whether TemplateArguments contains the desired value.
	 * 
	 * @param value
	 */
	boolean containsTemplateArguments(ITemplateType value);

	/**
	 * Tests whether TemplateArguments contains collection of values which
	 * always exists in the values.
	 * 
	 * @param collection
	 */
	boolean containsAllTemplateArguments(Collection collection);

	/**
	 * Returns the size of all TemplateArguments.
	 */
	int templateArgumentsSize();

	/**
	 * Returns an array of the object of TemplateArguments.
	 */
	ITemplateType[] templateArgumentsToArray();

	/**
	 * Returns an array of the object of TemplateArguments, using the given
	 * array.
	 * 
	 * @param array
	 */
	ITemplateType[] templateArgumentsToArray(ITemplateType[] array);

	/**
	 * add a new value in TemplateArguments collection if the
	 * TemplateArgument does not exist.
	 * 
	 * @param value
	 */
	boolean addTemplateArguments(ITemplateType value);

	/**
	 * Sets the template arguments of this type.
	 * 
	 * @param value
	 */
	void setTemplateArguments(Collection value);

	/**
	 * Removes an instance from the TemplateArguments.
	 * 
	 * @param value
	 *            the desired value
	 */
	boolean removeTemplateArguments(ITemplateType value);

	/**
	 * Removes all instances from the TemplateArguments.
	 */
	void clearTemplateArguments();

}
