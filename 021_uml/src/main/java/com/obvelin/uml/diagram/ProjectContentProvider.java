/*
 * Content provider that lists a project's referenced projects; for other inputs, or when reading
 * the references throws, it falls back to the inherited element lookup.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectContentProvider extends ElementContentProvider {
	public static final ProjectContentProvider INSTANCE2 = new ProjectContentProvider();

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IProject) {
			IProject project = (IProject) inputElement;
			try {
				IProject[] projects = project.getReferencedProjects();
				return projects;
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return super.getElements(inputElement);
	}
}
