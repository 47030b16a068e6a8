package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

/**
 * Type name resolver for arbitrary objects and source compilation environment.
 */
public class ProjectTypeNameResolver extends AbstractTypeNameResolver {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver#AbstractTypeNameResolver(IProject,
	 * IType)
	 */
    public ProjectTypeNameResolver(IProject project, IType here) {
		super (project, here);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.common.uml2.model.AbstractTypeNameResolver#resolve(java.lang.String)
	 */
    public String resolve(String typeName) {
		// Resolution uses the project and the inherited type field as the context for the name.
		return ProjectModelFacade.resolveTypeName(this.getProject(), type,
				typeName);
	}
}
