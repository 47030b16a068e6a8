package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of an end state.
 */
public class PackageEditPart2 extends AbstractDiagramNodeEditPart {

	public IFigure createFigure() {
		return UMLPreferences.getStyleRenderer().createEndFigure((EndEditModel) getModel());
	}

	/**
	 * Removes the direct edit policy installed by the superclass, so an end state offers no
	 * in-place text editing.
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy", null);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure from the style renderer must be a CircleFigure2, or this cast throws.
		UMLPreferences.getStyleRenderer().refreshEndFigure((CircleFigure2) getFigure(),
				(EndEditModel) getModel());
	}
}
