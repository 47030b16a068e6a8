package org.obvelin.tools.modeling.resources;

import org.eclipse.core.resources.IResource;

/**
 * Filter contributed by the "filter" attribute of an explorer extension; it tells which workspace
 * resources of a project the explorer scans for model files.
 */
public interface IResourceFilter {

	/**
	 * Returns true if the explorer should look into the given resource.
	 */
	boolean use(IResource resource);

}
