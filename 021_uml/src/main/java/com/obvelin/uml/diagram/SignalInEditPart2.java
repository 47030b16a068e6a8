package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Figure creation and updates are delegated to the signal figure factory from preferences.
 */
public class SignalInEditPart2 extends AbstractEditPart {

	public IFigure createFigure() {
		SignalInEditModel model = (SignalInEditModel) getModel();
		return UMLPreferences.getSignalFigureFactory().createFigure(model);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		SignalInEditModel model = (SignalInEditModel) getModel();

		// This assumes the factory built a FoldedCornerFigure; any other figure fails this cast.
		FoldedCornerFigure figure = (FoldedCornerFigure) getFigure();
		UMLPreferences.getSignalFigureFactory().updateFigure(figure, model);
	}

}
