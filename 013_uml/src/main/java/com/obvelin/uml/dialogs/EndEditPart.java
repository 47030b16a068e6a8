/*
 * Edit part for an end state whose circle figure is created and refreshed by UMLPreferences from
 * the end model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * This class provides the editpart of End state.
 */
public class EndEditPart extends StateItemEditPart {

	/**
	 * Returns figure of current editpart.
	 */
	protected IFigure createFigure() {
		EndEditModel model = (EndEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getInstance().refreshFigure((CircleFigure) getFigure(),
				(EndEditModel) getModel());
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Runs after the superclass installs its direct-edit policy and replaces it with null, so
		// end states offer no direct editing.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}
}
