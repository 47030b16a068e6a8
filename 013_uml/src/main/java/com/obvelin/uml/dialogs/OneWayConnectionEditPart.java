/*
 * Connection with an arrow at the target whose inherited context menu and open handling use the
 * controller's directed wire action handler through getDiagramCommands.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;

public class OneWayConnectionEditPart extends AbstractConnectionEditPart3 {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	protected WireActionHandler getDiagramCommands() {
		return getSchemaController().getDirectedWireActionHandler();
	}
}
