package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jre.IDependencyDefinition;

/**
 * The definition the dependency parser and the project reverse start with: every kind of
 * dependency is captured.
 */
public class DefaultDependencyDefinition implements IDependencyDefinition {

	public boolean captureInheritance() {
		return true;
	}

	public boolean captureClassReference() {
		return true;
	}

	public boolean captureVariableTypeAccess() {
		return true;
	}

	public boolean captureInvokeMethod() {
		return true;
	}
}
