/*
 * Draws a wire as a DiagramConnection with a target-end decoration, routed by the part's router,
 * and sends its commands through the arrow helper.
 */
package com.obvelin.uml.database;

import org.eclipse.draw2d.PolylineConnection;

public class ArrowWireEditPart extends AbstractWireEditPart {
	@Override
	public PolylineConnection create2dConnection() {
		PolylineConnection localConnection = new DiagramConnection();
		localConnection.setTargetDecoration(DecorationFactory.createTargetDecoration());
		localConnection.setConnectionRouter(getRouter());
		return localConnection;
	}

	@Override
	protected WireCommandHelper getWireCommandHelper() {
		return getWireHelpers().getArrowHelper();
	}
}
