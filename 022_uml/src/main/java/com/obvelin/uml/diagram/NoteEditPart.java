package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of a history state.
 */
public class NoteEditPart extends AbstractDiagramNodeEditPart {

	public IFigure createFigure() {
		return UMLPreferences.getStyleRenderer().createHistoryFigure((HistoryEditModel) getModel());
	}

	/**
	 * Removes the direct edit policy installed by the superclass, so a history state cannot be
	 * renamed in place.
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy", null);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure from the style renderer must be a HistoryFigure, or this cast throws.
		UMLPreferences.getStyleRenderer().refreshHistoryFigure((HistoryFigure) getFigure(),
				(HistoryEditModel) getModel());
	}
}
