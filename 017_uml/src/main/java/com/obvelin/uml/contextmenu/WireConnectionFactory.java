/*
 * Produces wire connection figures: a WirePolylineConnection using the router from getRouter.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.draw2d.PolylineConnection;

public class WireConnectionFactory extends AbstractConnectionFigureFactory {
	@Override
	public PolylineConnection createFigure() {
		PolylineConnection wireFigure = new WirePolylineConnection();
		wireFigure.setConnectionRouter(getRouter());
		return wireFigure;
	}

}
