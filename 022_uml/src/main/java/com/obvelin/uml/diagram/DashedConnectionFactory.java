/*
 * Supplies connection figures drawn as dashed polylines that end in an open arrow, routed by the
 * router from the inherited createConnectionRouter; each call builds a new figure.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class DashedConnectionFactory extends ConnectionFigureEditPart {

	/**
	 * @see com.obvelin.uml.diagram.ConnectionFigureEditPart#createConnectionFigure()
	 */
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ArrowDecorationFactory
				.createOpenArrow());
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}
}
