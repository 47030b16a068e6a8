package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory3 extends AbstractConnectionEditPart2 {
	@Override
	public PolylineConnection createConnection2() {
		// Dashed line that uses this part's connection router.
		PolylineConnection c = new DashedPolylineConnection();
		c.setConnectionRouter(getConnectionRouter());
		return c;
	}
}
