package com.obvelin.uml.common.templates;

import java.util.Collection;
import java.util.Iterator;

/**
 * <code>Classifier</code> represents a general model element of class.
 * 
 * 
 */
public interface ITemplateClassifier extends ITemplateMember {
	/**
	 * Sets properties of this object.
	 * 
	 * @param value
	 */
	void setProperties(Collection value);

	/**
	 * Returns the iterator of properties.
	 * 
	 * @return
	 */
	Iterator propertiesIterator();

	/**
	 * Adds into properties, if it does not already exist.
	 * @param value
	 * @return
	 */
	boolean addProperties(ITemplateProperty value);

	/**
	 * Removes from properties, if it exists.
	 * @param value
	 * @return
	 */
	boolean removeProperties(ITemplateProperty value);

	/**
	 * Returns whether properties is empty.
	 * 
	 * @return
	 */
	boolean isPropertiesEmpty();

	/**
	 * Clears properties.
	 */
	void clearProperties();

	/**
	 * Returns whether properties has value.
	 * 
	 * @param value
	 * @return
	 */
	boolean containsProperties(ITemplateProperty value);

	/**
	 * Returns whether all values in specified collection exists.
	 * 
	 * @param values
	 * 
	 * @return
	 */
	boolean containsAllProperties(Collection values);

	/**
	 * Returns the size of all properties.
	 * 
	 * @return
	 */
	int propertiesSize();

	/**
	 * Returns an array of all properties.
	 * 
	 * @return
	 */
	ITemplateProperty[] propertiesToArray();
	
	
	/**
	 * super interface of the class element.
	 * 
	 * @param values
	 */
	void setSuperInterfaces(Collection values);

	/**
	 * Returns the iterator of SuperInterfaces.
	 * 
	 * @return
	 */
	Iterator superInterfacesIterator();

	/**
	 * Adds an instance of refer to this object with regard to the input type of
	 * refers.
	 * 
	 * @param value
	 */
	boolean addSuperInterfaces(ITemplateType value);

	/**
	 * Removes an instance from the SuperInterfaces.
	 * 
	 * @param value
	 */
	boolean removeSuperInterfaces(ITemplateType value);

	/**
	 * Tests whether SuperInterfaces is empty.
	 */
	boolean isSuperInterfacesEmpty();

	/**
	 * Removes all instances from the SuperInterfaces.
	 */
	void clearSuperInterfaces();

	/**
	 * Tests whether SuperInterfaces contains the desired value.
	 * 
	 * @param value
	 *            the desired value.
	 */
	boolean containsSuperInterfaces(ITemplateType value);

	/**
	 * Tests whether SuperInterfaces contains the iterator.
	 * 
	 * @param iterator
	 */
	boolean containsAllSuperInterfaces(Collection iterator);

	/**
	 * Returns the size of the SuperInterfaces.
	 */
	int superInterfacesSize();

	/**
	 * Returns an array of the object of SuperInterfaces.
	 */
	ITemplateType[] superInterfacesToArray();

	/**
	 * Sets the classifiers contained in this classifier.
	 * 
	 * @param iterator
	 */
	void setClassifiers(Collection iterator);

	/**
	 * Returns the iterator of classifiers.
	 * 
	 */
	Iterator classifiersIterator();

	/**
	 * Adds an instance of refer to this object with regard to the input type of
	 * refers.
	 * 
	 */
	boolean addClassifiers(ITemplateClassifier value);

	/**
	 * Removes from classifiers, if it exists.
	 * 
	 * @param value
	 */
	boolean removeClassifiers(ITemplateClassifier value);

	/**
	 * Tests whether classifiers is empty.
	 */
	boolean isClassifiersEmpty();

	/**
	 * Removes all instances from the classifiers.
	 */
	void clearClassifiers();

	/**
	 * Tests whether classifiers contains the desired value.
	 * 
	 * @param value
	 *            the desired value.
	 */
	boolean containsClassifiers(ITemplateClassifier value);

	/**
	 * Returns whether classifiers has all values.
	 * 
	 * @param iterator
	 */
	boolean containsAllClassifiers(Collection iterator);

	/**
	 * Returns the size of all classifiers.
	 */
	int classifiersSize();

	/**
	 * returns an array of all classifiers.
	 * 
	 */
	ITemplateClassifier[] classifiersToArray();

	/**
	 * Sets the operations of this classifier.
	 * 
	 * @param iterator
	 */
	void setOperations(Collection iterator);

	/**
	 * Returns the iterator of operations.
	 * 
	 * @return
	 */
	Iterator operationsIterator();

	/**
	 * Adds an instance of refer to this object with regard to the input type of
	 * refers.
	 * 
	 * @param value
	 */
	boolean addOperations(ITemplateOperation value);

	/**
	 * Removes from operations, if it exists.
	 * 
	 * @param value
	 */
	boolean removeOperations(ITemplateOperation value);

	/**
	 * Tests whether operations is empty.
	 */
	boolean isOperationsEmpty();

	/**
	 * Removes all instances from the operations.
	 */
	void clearOperations();

	/**
	 * Tests whether operations contains the desired value.
	 * 
	 * @param value
	 *            the desired value.
	 */
	boolean containsOperations(ITemplateOperation value);

	/**
	 * Returns whether operations contains all the given values.
	 * 
	 * @param value
	 */
	boolean containsAllOperations(Collection value);

	/**
	 * Returns the size of all operations.
	 */
	int operationsSize();

	/**
	 * Returns an array of the object of operations.
	 */
	ITemplateOperation[] operationsToArray();
}
