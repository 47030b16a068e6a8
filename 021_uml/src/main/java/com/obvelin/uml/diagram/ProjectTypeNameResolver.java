/*
 * Resolves type names by passing the resolver's project and type, along with the name, to
 * StereotypeResolver.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

public class ProjectTypeNameResolver extends AbstractTypeNameResolver {

	public ProjectTypeNameResolver(IProject project, IType type) {
		super(project, type);
	}

	public String resolve(String name) {
		return StereotypeResolver.resolveTypeName(getProject(), type, name);
	}

}
