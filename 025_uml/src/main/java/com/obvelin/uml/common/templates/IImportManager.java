package com.obvelin.uml.common.templates;

import java.util.Collection;

/**
 * Import manager in charge of managing import type declaration.
 * 
 * 
 */
public interface IImportManager {

	/**
	 * Returns the package name
	 * @return the package name
	 */
	String getPackageName();

	/**
	 * Creates an import type for the qualified name
	 * @param qualifiedName the qualified name
	 * @return a type for import index <code>0</code> is resolved
	 */
	ITemplateType newImport(String qualifiedName);

	/**
	 * Creates an import type for the qualified name with specified import types
	 * @param qualifiedName the qualified name
	 * @param set imports index <code>0</code> is resolved
	 * @return a type for import index <code>0</code> is resolved
	 */
	ITemplateType newImport(String qualifiedName, Collection set);

	/**
	 * Adds a resolved type and returns whether new import exists qualified
	 * name.
	 * 
	 * @param type
	 *            template type.
	 * @return If the type is successfully added into list, returns
	 *         <code>true</code>
	 */
	boolean addImports(ITemplateType type);

	/**
	 * Tests whether the given type conflicts with an existing import.
	 * 
	 * @param type
	 * @return If there is a conflict import for the type, returns
	 *         <code>true</code>
	 */
	boolean hasConflitImport(ITemplateType type);

}
