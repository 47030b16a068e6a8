package com.obvelin.uml.common.uml2.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

/**
 * Abstract implementation of Type name resolver.
 * 
 */
public abstract class AbstractTypeNameResolver implements ITypeNameResolver {

	public IType type;

	/**
	 * Project and type are stored as given without checks, so the getters can return null.
	 */
	public AbstractTypeNameResolver(IProject project, IType type) {
		this.type = type;
		this.project = project;
	}

	public IProject project;

	/**
	 * Returns the project info.
	 * 
	 * @return the local fProject.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Returns the type under resolving process.....
	 * @return the type.
	 */
	public IType getType() {
		return type;
	}

}
