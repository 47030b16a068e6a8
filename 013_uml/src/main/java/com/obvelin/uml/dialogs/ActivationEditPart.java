/*
 * Edit part for activations whose figure the figure factory from the preferences builds and
 * refreshes from the activation model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * ActivationEditPart is the EditPart of the AbstractActivationEditModel
 *
 */
public class ActivationEditPart extends AbstractCompartmentPart {

	protected IFigure createFigure() {
		AbstractActivationEditModel em = (AbstractActivationEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		AbstractActivationEditModel em = (AbstractActivationEditModel) getModel();
		// The factory must have produced an ActivationFigure in createFigure, or this cast fails.
		UMLPreferences.getFigureFactory().updateFigure((ActivationFigure) getFigure(), em);
	}
}
