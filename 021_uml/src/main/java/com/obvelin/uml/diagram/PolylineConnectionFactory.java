/*
 * Builds the connection figure as a DashedConnection routed by this part's connection router.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class PolylineConnectionFactory extends AbstractConnectionEditPart3 {

	public PolylineConnection createFigure2() {
		PolylineConnection connection = new DashedConnection();
		connection.setConnectionRouter(getConnectionRouter());
		return connection;
	}

}
