package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IResource;

/**
 * The factory used to create the resource information.
 *  
 */
public class ResourceFactory {
	public static ResourceInfo create(IResource resource) {
		String extension = resource.getFileExtension();
		// Only .ucd files get a ResourceInfo. Other extensions, and resources with no extension,
		// give null.
		if ("ucd".equals(extension)) {
			return new ResourceInfo(resource);
		} else {
			return null;
		}
	}
}
