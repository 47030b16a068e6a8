/*
 * Edit part for an incoming signal whose figure is built and refreshed by UMLPreferences.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * This class provides the editpart of signal in.
 */
public class SignalInEditPart extends StateItemEditPart {

	protected IFigure createFigure() {
		SignalInEditModel model = (SignalInEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		SignalInEditModel model = (SignalInEditModel) getModel();
		// The cast assumes createFigure produced a PentagonFigure for this model, since the figure
		// and model go back to UMLPreferences together.
		UMLPreferences.getInstance().refreshFigure((PentagonFigure) getFigure(), model);
	}

}
