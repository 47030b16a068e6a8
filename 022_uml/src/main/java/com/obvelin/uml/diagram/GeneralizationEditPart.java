/*
 * Draws generalization links as dashed-capable polyline connections and restyles them on every
 * visual refresh. The arrowhead and router depend on whether the link's target is itself a
 * generalization model, and the line style depends on isRoot. Deletion goes through a
 * WireDeletePolicy in the connection role, and commands go through the schema controller's
 * transient policy.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class GeneralizationEditPart extends AbstractLinkEditPart {
    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection conn = new DashedPolylineConnection();
        // Styling runs once here at creation and again in refreshVisuals, so the figure follows
        // later model changes.
        styleConnection(conn);
        return conn;
    }

    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.CONNECTION_ROLE,
                new WireDeletePolicy());
    }

    @Override
    public TransientPolicy getCommandHandler() {
        return getSchemaController().getTransientPolicy();
    }

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        PolylineConnection conn = (PolylineConnection) getFigure();
        styleConnection(conn);
    }

    public void styleConnection(PolylineConnection connection) {
        GeneralizationEditModel ed = (GeneralizationEditModel) getModel();
        // The decoration is cleared first, so a link whose target becomes a generalization model
        // drops its old arrow.
        connection.setTargetDecoration(null);
        // When the target is not a generalization model, the link gets a white arrowhead and the
        // standard router; otherwise it gets a tree router and no arrowhead.
        if (!(ed.getTarget() instanceof GeneralizationEditModel)) {
            connection.setTargetDecoration(ArrowDecorationFactory.createWhiteArrow());
            applyRouter(connection);
        } else {
            connection.setConnectionRouter(new TreeConnectionRouter());
        }
        // The line style is set on every restyle, so a link that stops being root loses its dash.
        if (ed.isRoot()) {
            connection.setLineStyle(Graphics.LINE_DASH);
        } else {
            connection.setLineStyle(Graphics.LINE_SOLID);
        }
    }
}
