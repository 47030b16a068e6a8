/*
 * Predicate that decides whether a given workspace project is accepted.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;

public abstract class ProjectFilter {
	public abstract boolean accepts(IProject project);
}
