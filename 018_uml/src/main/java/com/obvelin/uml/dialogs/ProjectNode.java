/*
 * Wraps a project with the projects it references, read once in the constructor;
 * ProjectBuildRunnable orders builds by them.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

class ProjectNode {
	private final IProject project;
	IProject[] referencedProjects;
	
	ProjectNode(IProject project) {
		this.project = project;
		try {
			referencedProjects = this.project.getReferencedProjects();
		} catch (CoreException ex) {
			TraceLog.log(ex);
			// A failed read is logged and treated as no references, so the node is placed in the
			// first pass.
			referencedProjects = new IProject[0];
		}
	}
	
	public int getReferenceCount() {
		return referencedProjects.length;
	}
	
	protected IProject getProject() {
		return project;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(project.getName());
		sb.append('(').append(referencedProjects.length).append(')');
		return sb.toString();
	}
}
