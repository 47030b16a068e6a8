package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * The edit part of a start node.
 */
public class StartEditPart extends AbstractEditPart {

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	public IFigure createFigure() {
		StartEditModel edit = (StartEditModel) getModel();
		IFigure f = UMLPreferences.getFigureFactory().createStartFigure(edit);
		return f;
	}
	
	public void refreshVisuals(){
		super.refreshVisuals();
		// The figure factory must return a StartFigure for a StartEditModel, or this cast fails.
		StartFigure figure = (StartFigure) getFigure();
		StartEditModel edit = (StartEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshStartFigure(figure,edit);
	}
	
	/**
	 * Installs EditPolicies for this EditPart
	 */
	public void createEditPolicies() {
		// This runs first so that the null below removes any direct-edit policy the superclass
		// installs.
		super.createEditPolicies();
		// no direct edit for the start node
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}
	
}
