/*
 * Project node built on the resource node. It adds nothing except reporting the project-node
 * metaclass for reflection and switches.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.ProjectNode;

public class ProjectNodeImpl extends ResourceNodeImpl implements ProjectNode {
	public ProjectNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExplorerPackage.Literals.PROJECT_NODE;
	}

} // ProjectNodeImpl
