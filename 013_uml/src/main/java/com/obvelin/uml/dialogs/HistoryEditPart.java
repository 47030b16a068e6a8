/*
 * Edit part for a history state whose figure is created and refreshed by UMLPreferences, with
 * direct editing switched off.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * This class provides the editpart of History state.
 */
public class HistoryEditPart extends StateItemEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		HistoryEditModel model = (HistoryEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Replaces the direct-edit policy installed by the superclass with null; it must come
		// after the super call to take effect.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getInstance().refreshFigure((HistoryStateFigure) getFigure(),
				(HistoryEditModel) getModel());
	}
}
