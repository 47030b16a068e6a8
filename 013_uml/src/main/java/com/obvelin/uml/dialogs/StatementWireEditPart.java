/*
 * Dashed connection edit part for statement wires. It drops the bendpoint, selection-feedback and
 * node-connection policies, and opening it re-lays out its model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.draw2d.IFigure;

public class StatementWireEditPart extends AbstractGraphicalPart {
    @Override
    protected IFigure createFigure() {
        return new DashedPolylineConnection();
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Null removes whatever policy the base class installed under each of these roles.
        installEditPolicy("Connection Bendpoint Policy", null);
        installEditPolicy("Selection Feedback", null);
        installEditPolicy("GraphicalNodeEditPolicy", null);
    }

    @Override
    public void handleOpen() {
        StatementWireEditModel wireModel = (StatementWireEditModel) getModel();
        // The model must be a StatementWireEditModel.
        wireModel.refreshLayout();
    }
}
