/*
 * Builds this edit part's connection figure: a dashed polyline ending in a white arrow, routed by
 * the router the base class creates.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory4 extends ConnectionEditPartBase {
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection conn = new DashedPolylineConnection();
		conn.setTargetDecoration(ArrowDecorationFactory.createWhiteArrow());
		conn.setConnectionRouter(createConnectionRouter());
		return conn;
	}

}
