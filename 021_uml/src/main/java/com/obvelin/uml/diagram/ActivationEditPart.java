/*
 * Edit part for an activation whose figure is built and refreshed by the figure provider from
 * UMLPreferences, passing the activation edit model each time.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part for an activation.
 */
public class ActivationEditPart extends SchemaEditPart2 {

    public IFigure createFigure() {
        AbstractActivationEditModel model = (AbstractActivationEditModel) getModel();
        // Creation and refresh both go through the same provider, so a different provider changes
        // both steps together.
        IFigure containerFigure = UMLPreferences.getFigureProvider().createAbstractActivationFigure(model);
        return containerFigure;
    }

	public void refreshVisuals() {
		// The superclass refresh runs before the provider updates the figure from the model.
		super.refreshVisuals();
		AbstractActivationEditModel model = (AbstractActivationEditModel) getModel();
		// This cast requires createAbstractActivationFigure to have returned a ShadowedRectangleFigure.
		ShadowedRectangleFigure figure = (ShadowedRectangleFigure) getFigure();
		UMLPreferences.getFigureProvider().refreshAbstractActivationFigure(figure, model);
	}
}
