/*
 * Supplies template generation with a resource loader path, a project service, a template engine
 * and a variable setup, and returns template file Strings for a UML NamedElement.
 */
package com.obvelin.uml.model.templates;

import java.util.HashMap;

import org.eclipse.uml2.uml.NamedElement;

public interface ITemplateContext {
	String getResourceLoaderPath();

	IProjectService getProjectService();

	Object getTemplateEngine();

	void initializeVariables(HashMap variables);

	String findTemplateFile(NamedElement target);

	String findUnitTemplateFile(NamedElement target);

}
