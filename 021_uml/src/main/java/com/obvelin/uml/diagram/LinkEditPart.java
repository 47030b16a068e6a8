/*
 * Draws links as a DashedConnection with an arrow at the target end, routed by the part's
 * connection router, and deletable through WireDeletePolicy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class LinkEditPart extends AbstractConnectionEditPart4 {
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedConnection();
		connection.setConnectionRouter(getConnectionRouter());
		connection.setTargetDecoration(ArrowDecorations.createArrow());
		return connection;
		
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after the superclass policies, so this one holds the connection role even if
		// the superclass set one.
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new WireDeletePolicy());
	}
}
