/*
 * Draws a selected connection with line width 2 while GEF shows its endpoint handles, and resets
 * it to 1 when the handles go. The host's figure must be a PolylineConnection.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class SelectionLineWidthPolicy extends ConnectionEndpointEditPolicy {

	
	public void addSelectionHandles() {
		super.addSelectionHandles();
		getFigure3().setLineWidth(2);
	}

	
	public PolylineConnection getFigure3() {
		return (PolylineConnection)((GraphicalEditPart)getHost()).getFigure();
	}

	
	public void removeSelectionHandles() {
		super.removeSelectionHandles();
		getFigure3().setLineWidth(1);
	}

}
