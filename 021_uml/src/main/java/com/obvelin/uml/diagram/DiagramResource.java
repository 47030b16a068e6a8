/*
 * Wraps a workspace resource and classifies it by its file extension for diagram handling.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IResource;

public class DiagramResource
{
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_UCD = 1;
	private IResource resource;

	public DiagramResource(IResource resource)
	{
		this.resource = resource;
	}

	/**
	 * An extension of exactly ucd gives TYPE_UCD (1); any other extension, or none, gives
	 * TYPE_DEFAULT (0).
	 */
	public int getType() {
		if ("ucd".equals(this.resource.getFileExtension())) {
			return 1;
		}
		return 0;
	}

	public IResource getResource() {
		return this.resource;
	}
}
