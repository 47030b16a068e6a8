/*
 * Edit part for end models. The figure factory from UMLPreferences builds the figure and later
 * refreshes it from the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;

import org.eclipse.draw2d.IFigure;

public class EndEditPart extends AbstractEditPart {
	public IFigure createFigure() {
		EndEditModel model = (EndEditModel) getModel();
		return UMLPreferences.getFigureFactory().createEndFigure(model);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		// get current figure
		InterfaceSymbolFigure iFigure = (InterfaceSymbolFigure) getFigure();
		// and update its visuals
		EndEditModel model = (EndEditModel) getModel();
		// Relies on createEndFigure having returned an InterfaceSymbolFigure; otherwise the cast
		// above throws ClassCastException.
		UMLPreferences.getFigureFactory().updateEndFigure(iFigure, model);
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		// Runs after super.createEditPolicies(), so it replaces any policy the superclass
		// registered under the same key.
		installEditPolicy("DirectEditPolicy", null);
	}
}
