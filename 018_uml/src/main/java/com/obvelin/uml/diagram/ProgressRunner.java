package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IResource;

/**
 * Tells source resources from binary ones for the type collectors.
 */
public class ProgressRunner {

	/**
	 * A type read from source has its compilation unit as resource; a binary type has a class
	 * file, or no resource at all when it comes from an archive outside the workspace.
	 */
	public static boolean isSourceResource(IResource resource) {
		return resource != null && "java".equals(resource.getFileExtension());
	}
}
