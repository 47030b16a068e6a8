package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

/**
 * This class provides the editpart of dependency connection.
 */
public class DependencyConnectionEditPart extends DecoratedConnectionEditPart {

	/**
	 * Creates the figure for current editpart.
	 */
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
		// Dashed line with an arrow at the target end.
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}
}
