/*
 * Builds a connection figure as a dashed polyline with an arrowhead at its target end, routed by
 * the router the base class supplies.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory2 extends AbstractConnectionEditPart2
{

    public PolylineConnection createConnectionFigure()
    {
        PolylineConnection connection = new DashedConnection();
        connection.setTargetDecoration(ArrowDecorations.createArrow());
        connection.setConnectionRouter(getRouter());
        return connection;
    } // createConnectionFigure()

} // class ConnectionFigureFactory2
