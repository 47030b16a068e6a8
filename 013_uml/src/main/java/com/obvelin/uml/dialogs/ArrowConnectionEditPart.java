package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

/**
 * This class provides the editpart of arrow connection.
 */
public class ArrowConnectionEditPart extends AbstractConnectionEditPart3 {

	/**
	 * Creates the figure of current editpart.
	 */
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		// Dashed line with an arrow at the target end.
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	/**
	 * Creates edit-policies for the editpart.
	 */
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Adds bendpoint handling, so the user can reshape this connection.
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,
				new WireBendpointEditPolicy());
	}
}
