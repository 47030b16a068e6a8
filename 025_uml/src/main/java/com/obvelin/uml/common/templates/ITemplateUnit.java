package com.obvelin.uml.common.templates;

import java.util.Collection;
import java.util.Iterator;

/**
 * Represents a general unit model element.
 * 
 * 
 */
public interface ITemplateUnit extends ITemplateDocObject, ITemplateImportManager {
	/**
	 * Returns the package name.
	 * 
	 */
	String getPackageName();

	/**
	 * Sets the package name.
	 * 
	 * @param value
	 */
	void setPackageName(String value);

	/**
	 * sets the collection of classifiers.
	 * 
	 * @param collection
	 */
	void setClassifiers(Collection collection);

	/**
	 * Returns the iterator of classifiers.
	 * 
	 */
	Iterator classifiersIterator();

	/**
	 * add a new value in classifiers collection if the resolved type does not
	 * exist.
	 * 
	 * @param value
	 */
	boolean addClassifiers(ITemplateClassifier value);

	/**
	 * Removes an instance from the resolved type.
	 * 
	 * @param value
	 *            the desired value
	 */
	boolean removeClassifiers(ITemplateClassifier value);

	/**
	 * Tests whether resolved type is empty.
	 * 
	 */
	boolean isClassifiersEmpty();

	/**
	 * Removes all instances from the classifiers.
	 */
	void clearClassifiers();

	/**
	 * Tests whether resolved type contains the desired value.
	 * 
	 * @param value
	 *            the desired value.
	 */
	boolean containsClassifiers(ITemplateClassifier value);

	/**
	 * Tests whether resolved type contains collection of values which always
	 * exists in the values.
	 * 
	 * @param values
	 */
	boolean containsAllClassifiers(Collection values);

	/**
	 * Returns the size of all resolved type.
	 */
	int classifiersSize();

	/**
	 * Returns an array of the resolved type.
	 */
	ITemplateClassifier[] classifiersToArray();

	/**
	 * sets the collection of imports.
	 * 
	 * @param collection
	 */
	void setImports(Collection collection);

	/**
	 * Returns the iterator of imports.
	 * 
	 */
	Iterator importsIterator();

	/**
	 * add a new value in imports collection if the resolved type does not
	 * exist.
	 * 
	 * @param value
	 */
	boolean addImports(ITemplateType value);

	/**
	 * return a type set of imports.
	 * 
	 */
	Collection getImports();

	/**
	 * Removes an instance from the imports.
	 * 
	 * @param value
	 *            the desired value
	 */
	boolean removeImports(ITemplateType value);

	/**
	 * Tests whether imports is empty.
	 * 
	 */
	boolean isImportsEmpty();

	/**
	 * Removes all instances from the imports.
	 */
	void clearImports();

	/**
	 * Tests whether imports contains the desired value.
	 * 
	 * @param value
	 *            the desired value
	 */
	boolean containsImports(ITemplateType value);

	/**
	 * Tests whether imports contains collection of values which always exists in
	 * the values.
	 * 
	 * @param values
	 */
	boolean containsAllImports(Collection values);

	/**
	 * Returns the size of the imports.
	 */
	int importsSize();

	/**
	 * Returns an array of ITemplate import type.
	 */
	ITemplateType[] importsToArray();

	/**
	 * Return whether the unit is manage import.
	 * 
	 * @return
	 */
	boolean isManageImport();

	/**
	 * Sets whether the unit is manage import.
	 * 
	 * @param value
	 */
	void setManageImport(boolean value);

	/**
	 * Redeclares the one-argument newImport inherited from IImportManager with the same signature,
	 * so one implementation serves both. The argument is the qualified name, as in the inherited
	 * method. Because getPackageName is also shared with IImportManager, the unit acts as its own
	 * import manager. It can be passed wherever an IImportManager is expected, such as
	 * registerImport, and its package name is the one used to resolve imports. Whether newImport
	 * also adds the type to getImports is left to addImports.
	 */
	public ITemplateType newImport(String name);
}
