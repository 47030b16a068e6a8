package com.obvelin.uml.explorer;

import java.util.Collection;

import org.eclipse.core.resources.IProject;

/**
 * Define Resource Provider. This provider is able to find a list of resources from a project.
 */
public interface ProjectResourceProvider {
	
	/** Returns the resources found in the given project. */
	public Collection getResources(IProject target);
}
