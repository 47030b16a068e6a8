package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class ConnectionFigureFactory4 extends AbstractConnectionEditPart2 {
	@Override
	public PolylineConnection createConnection2() {
		PolylineConnection conn = new DashedPolylineConnection();
		conn.setTargetDecoration(ArrowDecorationFactory.createWhiteArrow());
		conn.setConnectionRouter(createConnectionRouter());
		return conn;
	}

}
