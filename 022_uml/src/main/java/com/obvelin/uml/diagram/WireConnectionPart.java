/*
 * Draws a wire as a dashed polyline ending in a black arrow, routed by the base class's router. A
 * policy in the connection role handles deleting the wire.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class WireConnectionPart extends AbstractLinkEditPart {
	
	@Override
	public PolylineConnection createConnectionFigure() {
		DashedPolylineConnection conn = new DashedPolylineConnection();
		conn.setConnectionRouter(createConnectionRouter());
		conn.setTargetDecoration(ArrowDecorationFactory.createBlackArrow());
		return conn;
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new WireDeleteCommandPolicy());
	}
}
