/*
 * Opens a project diagram whose options come from the given points and flags. createOptions builds
 * fresh options on each call, setting the weight option, the wire option and the project names
 * that points yields for the selected items.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.OpenDiagramAction;
import com.obvelin.uml.project.ProjectDiagramPoints;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.util.List;

public class ProjectPointsDiagramAction extends OpenDiagramAction {

	final ProjectDiagramPoints points;
	private final boolean includeDependencies;
	private final boolean includeLibraries;

	private final List selectedItems;

	public ProjectPointsDiagramAction(ProjectDiagramPoints points,
			boolean includeDependencies, boolean includeLibraries,
			List selectedItems) {
		super();
		this.points = points;
		this.includeDependencies = includeDependencies;
		this.includeLibraries = includeLibraries;
		this.selectedItems = selectedItems;
	}

	@Override
	public ProjectDiagramOptions createOptions() {
		ProjectDiagramOptions options = ProjectsFactory.eINSTANCE
				.createProjectDiagramOptions();
		// With dependencies included the weight is 6, the same value DependencyWeightAction uses
		// when both weight kinds are shown, otherwise 0. Including libraries switches the wire
		// option from 2 to 4.
		options.setWeightOption(includeDependencies ? 6 : 0);
		options.setWireOption(includeLibraries ? 4 : 2);
		options.setProjectNames(ProjectDiagramPoints.getProjectNamesFor(points,
				selectedItems));
		return options;
	}
}
