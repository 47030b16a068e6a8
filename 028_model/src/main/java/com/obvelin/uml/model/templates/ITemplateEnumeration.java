package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateEnumeration extends ITemplateClassifier {
	/**
	 * Literals have no add, remove or set methods here; getLiterals and the query methods are the
	 * only access.
	 */
	public java.util.Collection getLiterals();
	public java.util.Iterator literalsIterator();
	public boolean isLiteralsEmpty();
	public boolean containsLiterals(ITemplateEnumerationLiteral literals);
	public boolean containsAllLiterals(java.util.Collection literals);
	public int literalsSize();
	public ITemplateEnumerationLiteral[] literalsToArray();
	/**
	 * Mirrors the Collection.toArray(T[]) form, taking an array as the target.
	 */
	public ITemplateEnumerationLiteral[] literalsToArray(ITemplateEnumerationLiteral[] array);
}
