/*
 * Builds each connection figure as a new DashedPolylineConnection routed by whatever router
 * createConnectionRouter supplies.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory extends ConnectionFigureEditPart
{
  @Override
  public PolylineConnection createConnectionFigure()
  {
    PolylineConnection connection = new DashedPolylineConnection();
    connection.setConnectionRouter(createConnectionRouter());
    return connection;
  }
}
