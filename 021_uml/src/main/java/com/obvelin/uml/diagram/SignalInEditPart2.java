/*
 * Edit part for a signal-in model whose figure is built and refreshed by the figure factory taken
 * from preferences.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.draw2d.IFigure;

public class SignalInEditPart2 extends AbstractEditPart {

	public IFigure createFigure() {
		SignalInEditModel model = (SignalInEditModel) getModel();
		return UMLPreferences.getFigureFactory().createSignalInFigure(model);
	}

	/**
	 * Runs the superclass refresh first, then has the factory update the figure from the current
	 * model.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		SignalInEditModel model = (SignalInEditModel) getModel();

		// This assumes the factory built a PolygonLabelFigure2; any other figure fails this cast.
		PolygonLabelFigure2 figure = (PolygonLabelFigure2) getFigure();
		UMLPreferences.getFigureFactory().refreshSignalInFigure(figure, model);
	}

}
