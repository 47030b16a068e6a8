/*
 * Resolves a type name to a qualified name by delegating to the owning UMLModelManager, while the
 * superclass holds the project and the Java host type.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver;

import org.eclipse.jdt.core.IType;

class SynchronizerTypeNameResolver extends AbstractTypeNameResolver {

	final UMLModelManager owner;

	public SynchronizerTypeNameResolver(UMLModelManager owner, IType javaHost) {
		super(owner.getProject(), javaHost);
		this.owner = owner;
	}
	
	public String resolve(String typeName) {
		return owner.resolveQualifiedName(type, typeName);
	}
}
