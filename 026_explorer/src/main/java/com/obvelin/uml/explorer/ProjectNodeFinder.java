package com.obvelin.uml.explorer;

import java.util.Collection;

import org.eclipse.core.resources.IProject;

/**
 * The interface to get the nodes of the given project.
 */
public interface ProjectNodeFinder {
	/**
	 * Returns the collection of nodes.
	 */
	Collection findNodes(IProject iProject);
}
