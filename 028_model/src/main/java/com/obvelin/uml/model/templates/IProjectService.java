package com.obvelin.uml.model.templates;

import java.util.Collection;

public interface IProjectService {

	/**
	 * getJDKTarget returns Object and containerResolutionTypes a raw Collection, so callers must
	 * check what they get before casting.
	 */
	String getTemplateLocation();

	/**
	 * Transforms the parameter name to the format of the IProjectService
	 * generation. In most cases this is only a capitalization.
	 * 
	 * @param name
	 *            a parameter name
	 * @return the formated name.
	 */
	String parameterName(String name);

	/**
	 * @return the code version specific for the IProjectService generator
	 */
	Object getJDKTarget();

	/**
	 * @param ClassName
	 *            a class name
	 * @return the types allowed in a type resolution for the given class.
	 */
	Collection containerResolutionTypes(String ClassName);
}
