/*
 * Builds a DashedConnection for the factory's model element, or null when there is none; it starts
 * with a solid line style before configureConnection runs.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

public class DashedConnectionFactory extends AbstractConnectionFactory {
	public IFigure createFigure() {
		if (getModelElement() == null) {
			return null;
		}
		PolylineConnection connection = new DashedConnection();
		connection.setLineStyle(Graphics.LINE_SOLID);
		configureConnection(connection);
		return connection;
	}
}
