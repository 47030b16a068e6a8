/*
 * Edit part for an outgoing signal whose figure is built and refreshed by UMLPreferences.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * This class provides the editpart of signal out.
 */
public class SignalOutEditPart extends StateItemEditPart {

	protected IFigure createFigure() {
		SignalOutEditModel model = (SignalOutEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		SignalOutEditModel model = (SignalOutEditModel) getModel();
		// The cast assumes UMLPreferences built a PentagonLabelFigure for a SignalOutEditModel in
		// createFigure.
		UMLPreferences.getInstance().refreshFigure((PentagonLabelFigure) getFigure(),
				model);
	}
}
