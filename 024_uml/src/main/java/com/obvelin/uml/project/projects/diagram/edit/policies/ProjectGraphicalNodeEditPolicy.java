package com.obvelin.uml.project.projects.diagram.edit.policies;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy;

/**
 * Connection policy of a project node: dependencies and extensions drawn from or to the project
 * are created through the projects' semantic edit policies, then joined by an edge view.
 */
public class ProjectGraphicalNodeEditPolicy extends GraphicalNodeEditPolicy {
}
