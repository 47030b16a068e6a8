package org.obvelin.tools.modeling.explorer;

import org.eclipse.core.resources.IResource;

/**
 * A {@link Node} with an associated resource.
 */
public interface ResourceNode extends Node {

	/**
	 * Returns the resource associated with the Node.
	 * 
	 * @return the associated resource
	 */
	IResource getResource();

	/**
	 * A setter for the associated resource.
	 */
	public void setResource(IResource resource);

}
