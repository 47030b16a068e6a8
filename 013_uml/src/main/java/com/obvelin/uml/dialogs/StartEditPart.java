/*
 * Edit part for a start state, drawn as a CircleFigure2 that UMLPreferences creates and refreshes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * This class provides the editpart of start.
 */
public class StartEditPart extends StateItemEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		StartEditModel model = (StartEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getInstance().refreshFigure((CircleFigure2) getFigure(),
				(StartEditModel) getModel());
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Comes after super, so it overrides the inherited direct-edit policy with null and leaves
		// start states without direct editing.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}
}
