/*
 * Connection edit part with an open arrow at the target end, routed by createConnectionRouter;
 * unlike the dashed variants, it sets no line style.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;

public class OpenArrowConnectionEditPart extends DecoratedConnectionEditPart {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ConnectionDecorations.createOpenArrowDecoration());
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}
}
