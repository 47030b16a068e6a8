/*
 * Wraps a workspace resource as a diagram node. Its description is read once, at construction, by
 * loading the resource and passing its first root object to the bridge's diagram support. Later
 * reads return that cached value, which only `setDescription` changes.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.explorer.model.IDiagramElement;
import com.obvelin.uml.common.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class DescribedDiagramElement extends AbstractNodeElement2 implements IDiagramElement {

    public String description;

    public DescribedDiagramElement(IBridge bridge, IProject project, INodeElement container, Object model) {
	super(bridge, project, container, model);
	description = loadDescription();
    }

    @Override
    public int getElementType() {
	return 2;
    }

    @Override
    public boolean equals(Object obj) {
	if (!super.equals(obj)) {
	    return false;
	}

	// Equal only when the superclass test passes and `obj` is also of this type.
	return (obj instanceof DescribedDiagramElement);
    }

    public IResource getResource() {
	return (IResource) getModel();
    }

    private String loadDescription() {
	IResource source = getResource();

	// The key is the platform resource prefix followed by the resource's full workspace path.
	String key = new StringBuilder(String.valueOf(getBridge().getSystem().getPlatformResource())).append(source.getFullPath().toString()).toString();

	Resource resource = getBridge().getSystem().getResource(URI.createURI(key), true);
    	
	// A resource with no contents gives a null description.
	if (resource.getContents().isEmpty()) {
    	    return null;
    	}
    	
	Object target = resource.getContents().get(0);
    	
	return getBridge().getDiagram().getDescription(target);
    }

    public String getDescription() {
	return description;
    }

    public void setDescription(String description) {
	this.description = description;
    }
}
