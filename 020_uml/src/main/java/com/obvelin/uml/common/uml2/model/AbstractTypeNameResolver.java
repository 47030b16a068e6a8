package com.obvelin.uml.common.uml2.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

/**
 * A general purpose type name resolver bound to a project and a java type.
 */
public abstract class AbstractTypeNameResolver implements ITypeNameResolver {
	/**
	 * the project
	 */
	protected IProject project;
	/**
	 * the type
	 */
	public IType type;

	/**
	 * Create a new instance for i project.
	 * 
	 * @param project
	 *            the project.
	 */
	public AbstractTypeNameResolver(IProject project, IType type) {
		// type is a public field and can be reassigned after construction. getType returns
		// whatever it holds at that moment.
		this.type = type;
		this.project = project;
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @return Returns the type.
	 */
	public IType getType() {
		return type;
	}
}
