/*
 * Builds the figure for one kind of connection: a dashed polyline with a white arrow at its
 * target, routed by the inherited createConnectionRouter.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

/**
 * Connection edit part
 */
public class ConnectionFigureFactory2 extends ConnectionFigureEditPart{
	
	@Override
	public PolylineConnection createConnectionFigure() {
    	PolylineConnection connection = new DashedPolylineConnection();
    	connection.setTargetDecoration(ArrowDecorationFactory.createWhiteArrow());
		connection.setConnectionRouter(createConnectionRouter());
    	return connection;
	}
}
