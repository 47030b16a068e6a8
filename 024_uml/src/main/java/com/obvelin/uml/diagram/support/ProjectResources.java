/*
 * Static helpers that read a project's name from its part's notation node, turn that name into a
 * workspace project, and look up versions in the shared dependency cache.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gmf.runtime.notation.Node;

public class ProjectResources {
	private ProjectResources() {
		super();
		// disabled
	}

	/**
	 * Uses the diagram project's name as the workspace project name; the root returns a handle
	 * whether or not such a project exists.
	 */
	public static IProject getWorkspaceProject(ProjectEditPart part) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName(part));
	}

	public static String getProjectName(ProjectEditPart part) {
		// Assumes the part's model is a Node whose element is a Project; otherwise a cast throws.
		return ((Project) ((Node) part.getModel()).getElement()).getName();
	}

	/**
	 * Returns null for anything that is not a Project; otherwise the version comes from
	 * ProjectDependencyCache.
	 */
	public static String getProjectVersion(Object object) {
		String version = null;

		if (object instanceof Project) {
			String rawName = ((Project) object).getName();

			version = ProjectDependencyCache.instance.getProjectVersion(rawName);
		}

		return version;
	}
}
