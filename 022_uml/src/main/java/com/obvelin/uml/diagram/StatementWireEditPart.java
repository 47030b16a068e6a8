/*
 * Connection part drawn as a dashed polyline; the bendpoint, selection-feedback and graphical-node
 * policies are dropped, and opening the part refreshes its StatementWireEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class StatementWireEditPart extends WireConnection {

    @Override
    public IFigure createFigure() {
        DashedPolylineConnection figure = new DashedPolylineConnection();
        return figure;
    }

    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        // Installing null under a role removes whatever super put there, so these lines must come
        // after super.createEditPolicies.
        installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, null);
    }

    @Override
    public void onOpen() {
        ((StatementWireEditModel) getModel()).refresh();
    }
}
