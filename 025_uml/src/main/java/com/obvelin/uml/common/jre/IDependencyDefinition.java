/*
 * Switches that select which kinds of dependency to capture: inheritance, class references,
 * variable type access and method invocation.
 */
package com.obvelin.uml.common.jre;

public interface IDependencyDefinition {
	boolean captureInheritance();

	boolean captureClassReference();

	boolean captureVariableTypeAccess();

	boolean captureInvokeMethod();
}
