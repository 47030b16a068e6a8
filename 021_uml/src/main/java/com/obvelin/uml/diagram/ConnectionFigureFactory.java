/*
 * Builds the dashed polyline figure for a connection, with a line arrow at its target and this
 * part's router. The layout manager is the connection model's layout marker.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory extends AbstractConnectionPart {
	public PolylineConnection createConnection() {
		PolylineConnection connection = new DashedConnection();
		connection.setTargetDecoration(ArrowDecorations.createLineArrow());
		connection.setConnectionRouter(getRouter());
		return connection;
	}

	public DiagramElementMarker getLayoutManager() {
		return getConnectionModel().getLayoutMarker();
	}
}
