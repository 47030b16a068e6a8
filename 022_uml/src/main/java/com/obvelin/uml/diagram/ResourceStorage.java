/*
 * Contract for saving an EMF resource to a path and loading an object from a resource.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public interface ResourceStorage {
	
	void saveResource(Resource resource, IPath path);
	
	EObject loadResource(Resource resource);
	
}
