package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

/**
 * The wire edit part, drawn as a dashed connection with a line arrow.
 * 
 */
public class WireEditPart2 extends ConnectionEditPartBase {

	public WireEditPart2() {
		super();
	}

	public PolylineConnection createConnectionFigure() {
		// Drawn dashed with a line arrow at the target end. Routing comes from createConnectionRouter().
		PolylineConnection connection = new DashedConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	public void createEditPolicies() {
		// Superclass policies go first, so this bendpoint policy replaces any policy already
		// registered under the same role.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new BendpointEditPolicy2());
	}
	
}
