/*
 * Edit part for a compartment inside a node, with its own WireAnchorProvider4 and an XY layout
 * policy for its children. It draws a LabelledRectangleFigure that the preference figure provider
 * updates on each visual refresh, and it passes selection requests up to its parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

public class CompartmentEditPart extends ModelEditPart {
    public CompartmentEditPart() {
        setAnchorProvider(new WireAnchorProvider4(this));
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        // Requests whose type is not the identical "selection" literal are handled normally.
        // Selection requests go to the parent, so the parent rather than this compartment becomes
        // the selection target.
        if ("selection" != request.getType()) {
            return super.getTargetEditPart(request);
        }
        EditPart parent = getParent();
        if (parent != null) {
            return parent.getTargetEditPart(request);
        }
        // With no parent, a selection request has no target at all.
        return null;
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy("LayoutEditPolicy", new XYLayoutEditPolicy2());
        installEditPolicy("Selection Feedback", new HandleFeedbackEditPolicy());
    }

    protected IFigure createFigure() {
        LabelledRectangleFigure figure = new LabelledRectangleFigure();
        // Every compartment figure gets the same DEFAULT layout manager held by
        // CompartmentLayoutHolder.
        figure.setLayoutManager(CompartmentLayoutHolder.DEFAULT);
        return figure;
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        CompartmentEditModel editModel = (CompartmentEditModel) getModel();
        LabelledRectangleFigure figure = (LabelledRectangleFigure) getFigure();
        UMLPreferences.getFigureProvider().updateFigure(figure, editModel);
    }
}
