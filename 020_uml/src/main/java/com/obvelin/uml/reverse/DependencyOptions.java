/*
 * Takes a snapshot of the four dependency-capture flags from another definition and answers them
 * unchanged afterwards.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IDependencyDefinition;

public class DependencyOptions implements IDependencyDefinition {

	boolean inheritance;

	boolean classReference;

	boolean variableTypeAccess;

	boolean invokeMethod;

	/**
	 * Each flag is read once here, so later changes in the source definition are not seen. A null
	 * definition throws NullPointerException.
	 */
	public DependencyOptions(IDependencyDefinition definition) {
		this.inheritance = definition.captureInheritance();
		this.classReference = definition.captureClassReference();
		this.variableTypeAccess = definition.captureVariableTypeAccess();
		this.invokeMethod = definition.captureInvokeMethod();
	}

	public boolean captureInheritance() {
		return this.inheritance;
	}

	public boolean captureClassReference() {
		return this.classReference;
	}

	public boolean captureVariableTypeAccess() {
		return this.variableTypeAccess;
	}

	public boolean captureInvokeMethod() {
		return this.invokeMethod;
	}
}
