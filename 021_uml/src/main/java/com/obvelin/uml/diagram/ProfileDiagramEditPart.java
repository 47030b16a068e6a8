/*
 * Edit part for a profile diagram that writes name changes straight onto the underlying Profile;
 * it always reports itself as not resizable, and applyModel always returns false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Profile;

/**
 * The edit part for a UML profile diagram.
 */
public class ProfileDiagramEditPart extends AbstractSchemaEditor implements
		NameChangeListener {

	public ProfileDiagramEditPart(ProfileDiagramEditModel model, String modelName,
			IProject project, EditContext ctx) {
		super(model, modelName, project, ctx);
	}

	public ProfileDiagramEditPart(ProfileDiagramEditModel model, Profile modelObj,
			IProject project, EditContext ctx) {
		super(model, modelObj, project, ctx);
	}

	public void onNameChanged(String name) {
		// Throws IllegalStateException when there is no model element, so a rename never passes
		// silently without a Profile to receive it.
		Profile modelObj = (Profile) getModelElement();
		if (modelObj == null) {
			throw new IllegalStateException();
		}
		modelObj.setName(name);
	}

	public boolean applyModel(GraphicalEditModel model, boolean recalc) {
		return false;
	}

	public boolean isResizable() {
		return false;
	}
}
