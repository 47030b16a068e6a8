/*
 * Connection edit part drawn as a dashed polyline with an arrow at the target and a router from
 * the router factory. Deletion goes through a WireEndpointPolicy, while the bendpoint, feedback
 * and node-connection policies are removed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

public class WireEditPart2 extends AbstractGraphicalPart {
    @Override
    protected IFigure createFigure() {
        return createWireFigure();
    }

    /**
     * Static variant with the same line style but no decoration or router, so it can be called
     * without an edit part.
     */
    public static PolylineConnection createLineFigure() {
        PolylineConnection connection = new DashedPolylineConnection();
        connection.setLineStyle(2);
        return connection;
    }

    public PolylineConnection createWireFigure() {
        PolylineConnection connection = new DashedPolylineConnection();
        connection.setLineStyle(2);
        connection.setTargetDecoration(ConnectionDecorations.createArrow());
        connection.setConnectionRouter(getRouterFactory().createRouter());
        return connection;
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Null entries remove the base class's policies under these roles.
        installEditPolicy("Connection Bendpoint Policy", null);
        ConnectionEditPolicyTarget policy = createConnectionPolicy();
        installEditPolicy("ConnectionEditPolicy", policy);
        installEditPolicy("Selection Feedback", null);
        installEditPolicy("GraphicalNodeEditPolicy", null);
    }

    /**
     * The policy keeps this part as its owner.
     */
    private ConnectionEditPolicyTarget createConnectionPolicy() {
        return new WireEndpointPolicy(this);
    }
}
