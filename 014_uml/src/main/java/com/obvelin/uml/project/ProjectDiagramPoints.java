/*
 * Opens a project diagram for a given list of projects without showing the options dialog.
 * openDiagram reuses OpenDiagramAction through an anonymous subclass whose chooseOptions builds
 * options from the compact and expanded flags and the projects' names, then fills the action's
 * public fields and calls run directly.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramPoints;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.std.external.CycleExplorerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;

public class ProjectDiagramPoints implements DiagramPoints {

	public void openDiagram(final List projects, final boolean compact,
			final boolean expanded) {
		OpenDiagramAction action = new OpenDiagramAction() {
			@Override
			public ProjectDiagramOptions chooseOptions() {
				ProjectDiagramOptions options = ProjectsFactory.eINSTANCE.createProjectDiagramOptions();
				// Codes are fixed per flag: expanded picks layout 6 over 0, compact picks display
				// 4 over 2.
				options.setLayoutStyle(expanded ? 6 : 0);
				options.setDisplayFlags(compact ? 4 : 2);
				options.setProjectNames(ProjectDiagramPoints.projectNamesOf(ProjectDiagramPoints.this, projects));
				return options;
			}
		};
		// The first list entry becomes the target project, so the list must be non-empty and hold
		// IProject elements; activePart is the cycle explorer view found on the active page.
		action.project = (IProject) projects.get(0);
		action.activePart = (CycleExplorerView) UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().findView(CycleExplorerView.class.getName().toString());
		action.run(new Action() {
		});
	}

	private List toProjectNames(final List projects) {
		List list = new ArrayList();
		Iterator iterator = projects.iterator();
		while (iterator.hasNext()) {
			IProject next = (IProject) iterator.next();
			list.add(next.getName());
		}
		return list;
	}

	public static List projectNamesOf(ProjectDiagramPoints points, final List projects) {
		return points.toProjectNames(projects);
	}

}
