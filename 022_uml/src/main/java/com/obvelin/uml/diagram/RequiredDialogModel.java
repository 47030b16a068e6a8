package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Dependency;

/**
 * Choices of a required interface: the interface types a classifier already uses, each mapped to
 * its Usage dependency.
 */
public abstract class RequiredDialogModel extends InterfaceSelectionContext {

	public RequiredDialogModel(IType type, String title, String description, String providerLabel, IType[] types) {
		super(type, title, description, providerLabel, types);
	}

	/**
	 * Returns the mapped type the given type equals or is a subtype of, or null.
	 */
	public abstract IType findMatchingType(IType type);

	public abstract Dependency getDependency(IType type);
}
