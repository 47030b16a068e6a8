/*
 * Contract for loading an EObject from an EMF resource and for saving a resource relative to a
 * root path.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public interface ResourceHandler {

	EObject
	loadResource(final Resource resource);

	void
	saveResource(final Resource resource, final IPath rootPath);
}
