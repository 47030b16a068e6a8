/*
 * Connection edit part drawn as a dashed polyline with a polyline arrowhead at its target end and
 * the router from createConnectionRouter, with bendpoint editing by BendpointEditPolicy2.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class WireConnectionPart2 extends ConnectionEditPartBase {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection = new DashedPolylineConnection();
        connection.setLineStyle(Graphics.LINE_DASH);
        connection.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());

        connection.setConnectionRouter(createConnectionRouter());
        return connection;
    }

    @Override
    public void createEditPolicies() {
        // Superclass policies go first so this one replaces any bendpoint policy already installed
        // in that role.
        super.createEditPolicies();
        installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new BendpointEditPolicy2());
    }

}
