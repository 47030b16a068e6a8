/*
 * Listener that answers a change to a list of projects by opening a diagram for them. It builds a
 * ProjectPointsDiagramAction carrying the list and the two flags. It then points the action at the
 * first project and the cycle explorer view, and runs it with a ProjectPointsAction.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ListChangeListener;
import com.obvelin.uml.diagram.support.ProjectPointsAction;
import com.obvelin.uml.diagram.support.ProjectPointsDiagramAction;
import com.obvelin.uml.std.external.CycleExplorerView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ProjectDiagramPoints implements ListChangeListener {

	@SuppressWarnings("unchecked")
	public void notifyListChanged(List projects, boolean suppress,
			boolean show) {
		OpenDiagramAction action = new ProjectPointsDiagramAction(this,
				show, suppress, projects);
		// The list must be non-empty and hold IProject objects; get(0) or the cast throws
		// otherwise.
		action.project = (IProject) projects.get(0);
		action.workbenchPart = (CycleExplorerView) UMLPlugin.getDefault()
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(
						CycleExplorerView.class.getName().toString());

		ProjectPointsAction cycleAction = new ProjectPointsAction(this);

		action.run(cycleAction);
	}

	@SuppressWarnings("unchecked")
	private List getProjectNames(List projects) {
		List list = new ArrayList();

		for (Object object : projects) {
			IProject project = (IProject) object;
			list.add(project.getName());
		}
		return list;
	}

	// Gives helper classes access to the private getProjectNames.
	@SuppressWarnings("unchecked")
	public static List getProjectNamesFor(ProjectDiagramPoints point, List p) {
		return point.getProjectNames(p);
	}
}
