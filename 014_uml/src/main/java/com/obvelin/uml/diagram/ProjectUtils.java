package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * Simple project utilities class for Eclipse
 */
public class ProjectUtils {

	private ProjectUtils() {
	}

	/**
	 * The project is looked up by name only. The workspace returns a handle even when no such
	 * project exists.
	 */
	public static IProject getWorkspaceProject(ProjectEditPart projectPart) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(
				getProjectName(projectPart));
	}

	public static String getProjectName(ProjectEditPart projectPart) {
		Node node = (Node) projectPart.getModel();
		Project p = (Project) node.getElement();
		return p.getName();
	}

	/**
	 * Returns null for anything that is not a Project. Otherwise it returns the version text
	 * ProjectDependencyCache holds for the project's name.
	 */
	public static String getProjectVersion(Object object) {
		Project project = null;
		if (object instanceof Project) {
			project = (Project) object;
			String unqualified = project.getName();
			return ProjectDependencyCache.instance
					.getProjectVersion(unqualified);
		}
		// we failed to find a project
		return null;
	}
}
