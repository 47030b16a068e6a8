/*
 * Plain action that holds a ProjectDiagramPoints value and adds no behaviour of its own.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.ProjectDiagramPoints;

import org.eclipse.jface.action.Action;

public class ProjectPointsAction extends Action {
	final ProjectDiagramPoints points;

	public ProjectPointsAction(ProjectDiagramPoints points) {
		super();
		this.points = points;
	}
}
