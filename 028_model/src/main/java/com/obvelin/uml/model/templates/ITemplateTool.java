/*
 * Keeps helper ITemplateObject entries keyed by a UML NamedElement, optionally split further by an
 * extra objectType key, and hands out an import manager per element; initialize receives the
 * ITemplateContext.
 */
package com.obvelin.uml.model.templates;

import org.eclipse.uml2.uml.NamedElement;

public interface ITemplateTool {

	public ITemplateObject getHelper(NamedElement entry);

	public ITemplateObject getHelper(NamedElement entry, Object objectType);

	public void putHelper(NamedElement entry, ITemplateObject helper);

	public void putHelper(NamedElement entry, ITemplateObject helper, Object objectType);

	public ITemplateImportManager getImportManager(NamedElement element);

	public void setImportManager(ITemplateImportManager importManager);

	public void initialize(ITemplateContext context);

	public void resetHelpers();

	public boolean isEnabled();
}
