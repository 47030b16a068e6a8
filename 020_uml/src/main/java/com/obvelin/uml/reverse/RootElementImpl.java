package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.explorer.model.IRootElement;
import com.obvelin.uml.core.AbstractNodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The root node of a project: its resource is the project itself.
 */
public class RootElementImpl extends AbstractNodeElement implements IRootElement {

	public RootElementImpl(IBridge bridge, IProject project) {
		super(bridge, project);
	}

	public IResource getResource() {
		return getProject();
	}

	public int getElementType() {
		return 0;
	}
}
