package com.obvelin.uml.common.templates;

import java.util.Collection;

/**
 * Project-level settings, reached through ITemplateContext.getProjectService.
 */
public interface IProjectService {

	String getTemplateLocation();
	
	/**
	 * return a parameter name by UML IParameter name.
	 * @param parameterName
	 * @return
	 */
	String parameterName(String parameterName);
	
	Object getJDKTarget();
	
	Collection containerResolutionTypes(String qualifiedName);
}
