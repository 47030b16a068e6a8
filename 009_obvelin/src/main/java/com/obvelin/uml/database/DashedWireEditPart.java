/*
 * Builds wires as DiagramConnection polylines with the dash line style, routed by the part's
 * router. Their commands go through the dashed helper from the wire helpers.
 */
package com.obvelin.uml.database;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

/**
 * Wire drawn with a dashed line and no target decoration.
 */
public class DashedWireEditPart extends AbstractWireEditPart {
	@Override
	public PolylineConnection create2dConnection() {
		PolylineConnection localConnection = new DiagramConnection();
		localConnection.setLineStyle(Graphics.LINE_DASH);
		localConnection.setConnectionRouter(getRouter());
		return localConnection;
	}

	@Override
	protected WireCommandHelper getWireCommandHelper() {
		return getWireHelpers().getDashedHelper();
	}
}
