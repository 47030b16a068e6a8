package com.obvelin.uml.common.uml2.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

/**
 * What a template helper asks of the tool it serves.
 */
public interface IHelperBridge {

	/**
	 * Whether the "show UML style" option value (null when the option is absent) asks for Java
	 * notation.
	 */
	boolean isJavaStyle(String umlStyle);

	/**
	 * The qualified name of a type argument signature as seen from the given Java type, null when
	 * it does not resolve.
	 */
	String resolveQualifiedName(IProject project, IType javaType, String typeSignature);
}
