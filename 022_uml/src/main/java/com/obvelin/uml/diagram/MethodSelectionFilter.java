package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ITypeHierarchy;

/**
 * Chooses which inherited methods get stubs. methods are all methods that may be overridden,
 * selected those that have to be implemented; the result is the chosen methods, or null to cancel.
 */
public interface MethodSelectionFilter {

	IMethod[] select(IMethod[] methods, IMethod[] selected, ITypeHierarchy hierarchy);
}
