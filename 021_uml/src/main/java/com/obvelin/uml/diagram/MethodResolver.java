/*
 * Single-method contract that resolves a method array against a mapped array and a type hierarchy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ITypeHierarchy;

public interface MethodResolver {

	public IMethod[] resolveMethods(IMethod[] methods, IMethod[] mapped,
			ITypeHierarchy typeHierarchy);

}
