package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateEnumeration;
import com.obvelin.uml.common.templates.ITemplateEnumerationLiteral;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TemplateEnumeration extends TemplateClassifierImpl implements
		ITemplateEnumeration {

	/**
	 * The collection itself is shared: getLiterals returns it and setLiterals replaces it with the
	 * caller's collection, which must not be null.
	 */
	public Collection literals = new ArrayList();

	/**
	 * Constructor.
	 * 
	 * @param context
	 */
	public TemplateEnumeration(ITemplateContext context) {
		super(context);
	}

	/**
	 * Removes all literals.
	 */
	public void clearLiterals() {
		literals.clear();
	}

	/**
	 * Adds a new literal.
	 * 
	 * @param newLiteral
	 */
	public void addLiteral(EnumLiteralGenerator newLiteral) {
		// Elements must also be ITemplateEnumerationLiteral, or literalsToArray throws
		// ArrayStoreException.
		literals.add(newLiteral);
	}

	/**
	 * @see com.obvelin.uml.common.templates.ITemplateEnumeration#containsAllLiterals(java.util.Collection)
	 */
	public boolean containsAllLiterals(Collection collection) {
		// Compares by equals; an empty collection always gives true.
		return literals.containsAll(collection);
	}

	/**
	 * @see com.obvelin.uml.common.templates.ITemplateEnumeration#containsLiterals(com.obvelin.uml.common.templates.ITemplateEnumerationLiteral)
	 */
	public boolean containsLiterals(ITemplateEnumerationLiteral literal) {
		return literals.contains(literal);
	}

	/**
	 * Returns the literals.
	 * 
	 * @return the literals
	 */
	public Collection getLiterals() {
		return literals;
	}

	/**
	 * @see com.obvelin.uml.common.templates.ITemplateEnumeration#isLiteralsEmpty()
	 */
	public boolean isLiteralsEmpty() {
		return literals.isEmpty();
	}

	/**
	 * Returns the iterator.
	 * 
	 * @return the iterator
	 */
	public Iterator literalsIterator() {
		return literals.iterator();
	}

	/**
	 * @see com.obvelin.uml.common.templates.ITemplateEnumeration#literalsSize()
	 */
	public int literalsSize() {
		return literals.size();
	}

	/**
	 * Returns the array of templates literals.
	 * 
	 * @return the array of templates literals.
	 */
	public ITemplateEnumerationLiteral[] literalsToArray() {
		return (ITemplateEnumerationLiteral[]) literals
				.toArray(new ITemplateEnumerationLiteral[literals.size()]);
	}

	/**
	 * @see com.obvelin.uml.common.templates.ITemplateEnumeration#literalsToArray(com.obvelin.uml.common.templates.ITemplateEnumerationLiteral[])
	 */
	public ITemplateEnumerationLiteral[] literalsToArray(
			ITemplateEnumerationLiteral[] array) {
		// Follows Collection.toArray: a too-small array is replaced by a new one, and in a larger
		// one the slot after the last literal is set to null.
		return (ITemplateEnumerationLiteral[]) literals.toArray(array);
	}

	/**
	 * Removes the given literal.
	 * 
	 * @param oldLiteral
	 *            the literal to remove
	 * @return true if the literal was removed
	 */
	public boolean removeLiteral(ITemplateEnumerationLiteral oldLiteral) {
		return literals.remove(oldLiteral);
	}

	/**
	 * Set the literals to the value specified.
	 * 
	 * @param newLiterals
	 *            the literals to set
	 */
	public void setLiterals(Collection newLiterals) {
		this.literals = newLiterals;
	}

}
