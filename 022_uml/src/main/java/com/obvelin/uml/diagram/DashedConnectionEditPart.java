/*
 * Link edit part whose connection figure is a DashedPolylineConnection, routed by whatever
 * createConnectionRouter returns.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class DashedConnectionEditPart extends AbstractLinkEditPart {

    public DashedConnectionEditPart() {
        super();
    }

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection conn = new DashedPolylineConnection();
        conn.setConnectionRouter(createConnectionRouter());
        return conn;
    }
}
