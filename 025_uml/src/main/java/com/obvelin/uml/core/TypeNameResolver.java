/*
 * Resolves a type signature to a fully qualified name through the manager's type cache resolver,
 * using the host type held by the base class.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver;

import org.eclipse.jdt.core.IType;

/**
 * Simple template type name resolver.
 */
public class TypeNameResolver extends AbstractTypeNameResolver {
	private final UMLModelManager manager;

	public TypeNameResolver(UMLModelManager manager, IType host) {
		super(manager.getProject(), host);
		this.manager = manager;
	}
	
	public String resolve(String sig) {
		return manager.resolveFullQualifiedName(type, sig);
	}
}
