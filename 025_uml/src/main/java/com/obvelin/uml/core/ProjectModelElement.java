/*
 * Explorer-tree node that wraps a UML model element of a project. It reports element type 1 and is
 * equal only to other model elements. getResource maps the element's EMF resource to a workspace
 * resource through the bridge.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.explorer.model.IModelElement;
import com.obvelin.uml.common.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Element;

public class ProjectModelElement extends AbstractNodeElement2 implements
		IModelElement {

	public ProjectModelElement(IBridge bridge, IProject project,
			INodeElement parent, Object element) {
		super(bridge, project, parent, element);
	}

	public int getElementType() {
		return 1;
	}

	/**
	 * Adds an IModelElement check to the inherited equality, so matching base data alone is not
	 * enough.
	 */
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		return (obj instanceof IModelElement);
	}

	public IResource getResource() {
		// getModel must return a UML Element here, or the cast fails.
		Element element = (Element) getModel();
		Resource resource = element.eResource();
		return getBridge().getSystem().getIResource(resource);
	}

}
