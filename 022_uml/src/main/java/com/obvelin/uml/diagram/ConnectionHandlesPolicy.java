/*
 * Thickens a connection's line to width 2 while its selection handles are shown, and sets it back
 * to 1 when they are removed.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class ConnectionHandlesPolicy extends ConnectionEndpointEditPolicy {

	public void addSelectionHandles() {
		super.addSelectionHandles();
		getConnectionFigure().setLineWidth(2);
	}

	public PolylineConnection getConnectionFigure() {
		// Casts the host's figure, so the host must draw a PolylineConnection or a
		// ClassCastException follows.
		return (PolylineConnection) ((GraphicalEditPart) getHost()).getFigure();
	}

	public void removeSelectionHandles() {
		super.removeSelectionHandles();
		getConnectionFigure().setLineWidth(1);
	}

}
