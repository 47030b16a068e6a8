package com.obvelin.uml.common.templates;

import java.util.HashMap;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Passed to ITemplateTool.initialize; gives the tool the project service and the template engine.
 */
public interface ITemplateContext {
	String getResourceLoaderPath();

	IProjectService getProjectService();

	/**
	 * return an engine variable instance such as a Velocity Engine.
	 * 
	 * @return
	 */
	Object getTemplateEngine();

	void initializeVariables(HashMap vars);

	String findTemplateFile(NamedElement element);

	String findUnitTemplateFile(NamedElement element);
}
