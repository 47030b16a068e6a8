/*
 * Connection edit part whose figure is a dashed polyline ending in an arrow, using the router that
 * createConnectionRouter supplies.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class PolylineConnectionFactory extends ConnectionEditPartBase {
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection conn = new DashedPolylineConnection();
		conn.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		conn.setLineStyle(Graphics.LINE_DASH);
		conn.setConnectionRouter(createConnectionRouter());
		return conn;
	}
}
