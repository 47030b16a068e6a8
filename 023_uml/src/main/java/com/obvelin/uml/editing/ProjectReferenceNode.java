/*
 * Caches a project's referenced projects once at construction, so later counts and lookups do not
 * query the workspace again; if that query throws CoreException, the error is logged and the node
 * acts as having no references.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.TraceLog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectReferenceNode {
	private final IProject project;
	private IProject[] referencedProjects;

	public ProjectReferenceNode(IProject project) {
		this.project = project;
		try {
			referencedProjects = this.project.getReferencedProjects();
		} catch (CoreException e) {
			TraceLog.log(e);
			referencedProjects = new IProject[0];
		}
	}

	public int getReferencedProjectCount() {
		return referencedProjects.length;
	}

	public IProject getProject() {
		return project;
	}

	public String toString() {
		// Formats as the project name followed by the reference count in parentheses, for example
		// core(2).
		return new StringBuffer(String.valueOf(project.getName())).append('(').append(
				referencedProjects.length).append(')').toString();
	}

	public static IProject[] getReferencedProjects(ProjectReferenceNode node) {
		// Returns the cached array itself, so callers share it with the node.
		return node.referencedProjects;
	}

}
