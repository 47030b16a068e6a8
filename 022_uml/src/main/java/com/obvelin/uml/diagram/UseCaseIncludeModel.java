package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Include;

/**
 * UseCaseIncludeModel is the dependency edit part for an include relationship.
 */
public class UseCaseIncludeModel extends DependencyBaseEditPart implements EditModelSupport {

	/**
	 * Instantiates a new use case include model.
	 * 
	 * @param element
	 *            the element
	 * @param name
	 *            the name
	 * @param project
	 *            the project
	 * @param level
	 *            the level
	 */
	public UseCaseIncludeModel(IncludesEditModel element, String name, IProject project, EditContext level) {
		super(element, name, project, level);
	}

	/**
	 * Instantiates a new use case include model.
	 * 
	 * @param element
	 *            the element
	 * @param eclipse
	 *            the include relationship
	 * @param project
	 *            the project
	 * @param level
	 *            the level
	 */
	public UseCaseIncludeModel(IncludesEditModel element, Include eclipse, IProject project, EditContext level) {
		super(element, eclipse, project, level);
	}

	@Override
	public boolean canCreateFrom(GraphicalEditModel element) {
		// The base check runs but its answer is not used; this method accepts every element.
		super.canCreateFrom(element);
		IncludesEditModel includesModel = (IncludesEditModel) this.model;

		return true;
	}
}
