/*
 * Manages the imports of generated code: newImport builds an ITemplateType from a qualified name,
 * optionally with existing type parameters, while addImports, hasConflitImport and getImports act
 * on the imports it holds.
 */
package com.obvelin.uml.model.templates;

import java.util.Collection;

public interface ITemplateImportManager {

	public String getPackageName() ;
	public ITemplateType newImport(String qualifiedName);
	public ITemplateType newImport(String qualifiedName, Collection existingTypeParameters);
	public boolean addImports(ITemplateType importType);
	public boolean hasConflitImport(ITemplateType type);
	public Collection getImports();
}
