/*
 * Gathers Java projects from a selection, either directly or from the projects inside selected
 * working sets. It records their names in order and notes whether plugin and non-plugin projects
 * were seen. The first project found also becomes the action's project, so the collector writes
 * into the action it was given.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.OpenDiagramAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.core.WorkspaceModelManager;
import org.eclipse.ui.IWorkingSet;

/**
 * A utility class to compute the selected projects and flags.
 * 
 */
public class ProjectSelectionCollector {
	private boolean pluginFound;
	private boolean nonPluginFound;
	private final List projectNames;
	final OpenDiagramAction action;

	public ProjectSelectionCollector(OpenDiagramAction action) {
		this.action = action;
		pluginFound = false;
		nonPluginFound = false;
		projectNames = new ArrayList();
	}

	public void addSelection(IStructuredSelection selection) {
		// Other item types are ignored; only Java projects and working sets count.
		for (Object item : selection.toList()) {
			if (item instanceof IJavaProject) {
				addProject((IJavaProject) item);
			} else if (item instanceof IWorkingSet) {
				addWorkingSet((IWorkingSet) item);
			}
		}
	}

	private void addWorkingSet(IWorkingSet item) {
		IAdaptable[] elements = item.getElements();
		for (int i = 0; i < elements.length; i++) {
			IAdaptable item2 = elements[i];
			// Only working-set members that are Java projects are added, and a project that
			// appears more than once is recorded each time.
			if (item2 instanceof IJavaProject) {
				IJavaProject project = (IJavaProject) item2;
				addProject((IJavaProject) item2);
			}
		}
	}

	private void addProject(IJavaProject project) {
		// Only the first project sets the action's project, and later ones do not replace it.
		if (action.project == null) {
			action.project = project.getProject();
		}
		projectNames.add(project.getElementName());
		boolean pdeProject = WorkspaceModelManager.isPluginProject(project
				.getProject());
		// The flags only ever switch on, so a mixed selection leaves both of them true.
		pluginFound |= pdeProject;
		nonPluginFound |= !pdeProject;
	}

	public String[] getProjectNames() {
		return (String[]) projectNames.toArray(new String[projectNames.size()]);
	}

	public boolean hasPluginProjects() {
		return pluginFound;
	}

	public boolean hasNonPluginProjects() {
		return nonPluginFound;
	}
}
