/*
 * Binds a profile diagram model to a UML Profile so that the diagram's name can be written back to
 * that profile.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Profile;

public class ProfileDiagramEditPart2 extends AbstractElementBinding implements
		INameSetter {

	public ProfileDiagramEditPart2(ProfileDiagramEditModel element, String name,
			IProject project, EditContext context) {
		super(element, name, project, context);
	}

	public ProfileDiagramEditPart2(ProfileDiagramEditModel element, Profile profile,
			IProject project, EditContext context) {
		super(element, profile, project, context);
	}

	/**
	 * Needs a bound element: without one it throws IllegalStateException, and an element that is
	 * not a Profile fails the cast.
	 */
	public void setName(String name) {
		Profile pkg = (Profile) getElement();
		if (pkg == null)
			throw new IllegalStateException();
		pkg.setName(name);
	}

	/**
	 * Always reports that no change was applied, whatever the source is.
	 */
	@Override
	public boolean applyModelChanges(GraphicalEditModel source,
			boolean activateDirectEdit) {
		return false;
	}

	@Override
	public boolean isDeleted() {
		return false;
	}

}
