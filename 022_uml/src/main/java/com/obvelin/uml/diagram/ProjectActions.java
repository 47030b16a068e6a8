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
			// Actions are added in this order and appear in that order.
			actions.add(createFirstAction());
			actions.add(createSecondAction());
			actions.add(createThirdAction());
			actions.add(createFourthAction());
			// The fifth action is added only when isJdkTargetDProject is true; other projects get
			// four actions.
			if (UMLProjectHelper.isJdkTargetDProject(project)) {
				actions.add(createFifthAction());
			}
		}


}
