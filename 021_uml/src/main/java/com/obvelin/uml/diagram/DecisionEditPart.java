/*
 * Displays a decision node, handing both the building and the later refreshing of its figure to
 * the figure factory held by the preferences, so that factory owns the node's look.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.draw2d.IFigure;

public class DecisionEditPart extends AbstractEditPart
{
	public IFigure createFigure()
	{
		DecisionEditModel model = (DecisionEditModel)getModel();
		return UMLPreferences.getFigureFactory().createDecisionFigure(model);
	}

	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Passing null for this role removes whatever policy the base class put under it, so the
		// node cannot be edited in place.
		installEditPolicy("DirectEditPolicy", null);
	}

	public void refreshVisuals()
	{
		super.refreshVisuals();
		DecisionEditModel model = (DecisionEditModel)getModel();
		// The figure must be the DiamondShape built by the factory, or this cast fails.
		UMLPreferences.getFigureFactory().refreshDecisionFigure((DiamondShape)getFigure(), model);
	}
}
