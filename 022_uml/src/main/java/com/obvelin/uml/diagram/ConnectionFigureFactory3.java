/*
 * Creates connection figures as dashed polylines routed by the router the base edit part supplies.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory3 extends ConnectionEditPartBase {
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection c = new DashedPolylineConnection();
		c.setConnectionRouter(createConnectionRouter());
		return c;
	}
}
