/*
 * Fills the inherited items list with creation actions for a project: property, method, interface
 * and class always, in that order, and an enum action only when
 * UMLProjectHelper.isJdkTargetDProject accepts the stored project.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;

/**
 * Actions available on a project.
 */
public class ProjectActions extends ClassifierActions {

	private final IProject project;
	
	/**
	 * Constructor for ProjectActions.
	 */
	public ProjectActions(IProject project) {
		this.project = project;
	}

	/**
	 * @see com.obvelin.uml.diagram.ClassifierActions#initialize()
	 */
		@Override
		public void initialize() {
			items.add(createPropertyAction());
			items.add(createMethodAction());
			items.add(createInterfaceAction());
			items.add(createClassAction());
			if (UMLProjectHelper.isJdkTargetDProject(project)) {
				items.add(createEnumAction());
			}
		}


}
