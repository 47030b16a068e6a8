/*
 * Connection edit part drawing a plain routed line with no decorations and no line style set.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;

public class SimpleConnectionEditPart extends DecoratedConnectionEditPart {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}
}
