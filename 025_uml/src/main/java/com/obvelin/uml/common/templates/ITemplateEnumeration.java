package com.obvelin.uml.common.templates;

import java.util.Collection;
import java.util.Iterator;

/**
 * The representation of Enumeration model element.
 * 
 * 
 */
public interface ITemplateEnumeration extends ITemplateClassifier {
	/**
	 * Returns the collection of literals.
	 */
	Collection getLiterals();

	/**
	 * Returns the iterator of literals.
	 * 
	 */
	Iterator literalsIterator();

	/**
	 * Tests whether literals is empty.
	 * 
	 */
	boolean isLiteralsEmpty();

	/**
	 * Tests whether literals contains the desired literal.
	 * 
	 * @param literal
	 */
	boolean containsLiterals(ITemplateEnumerationLiteral literal);

	/**
	 * Tests whether literals contains collection of literals which always exists
	 * in the literals.
	 * 
	 * @param collection
	 */
	boolean containsAllLiterals(Collection collection);

	/**
	 * Returns the size of all literals.
	 */
	int literalsSize();

	/**
	 * Returns an array of the object of literals.
	 */
	ITemplateEnumerationLiteral[] literalsToArray();

	/**
	 * Returns an array of the object of literals, using the given array.
	 * 
	 * @param array
	 */
	ITemplateEnumerationLiteral[] literalsToArray(
			ITemplateEnumerationLiteral[] array);
}
