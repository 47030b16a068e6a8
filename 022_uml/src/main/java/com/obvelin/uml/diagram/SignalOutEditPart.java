/*
 * Edit part that leaves both the creation and the refresh of its figure to the style renderer from
 * UMLPreferences, passing it the signal-out edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of a signal sending.
 */
public class SignalOutEditPart extends AbstractEditPart {

	public IFigure createFigure() {
		return UMLPreferences.getStyleRenderer().createSignalOutFigure((SignalOutEditModel) getModel());
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure is cast to PolygonLabelFigure, so the renderer's signal-out figure must be
		// one; any other figure type makes this cast throw.
		UMLPreferences.getStyleRenderer().refreshSignalOutFigure((PolygonLabelFigure) getFigure(),
				(SignalOutEditModel) getModel());
	}
}
