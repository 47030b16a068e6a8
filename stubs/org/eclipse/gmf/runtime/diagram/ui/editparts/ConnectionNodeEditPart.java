/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A connection that other connections may start and end at (at its midpoint).
 */
public abstract class ConnectionNodeEditPart extends ConnectionEditPart implements NodeEditPart {

	public ConnectionNodeEditPart(View view) {
		super(view);
	}

	protected List getModelSourceConnections() {
		return ShapeNodeEditPart.visible(getNotationView().getSourceEdges());
	}

	protected List getModelTargetConnections() {
		return ShapeNodeEditPart.visible(getNotationView().getTargetEdges());
	}

	/**
	 * Every anchor here is a new midpoint anchor that ignores the request, the connection and the
	 * reference point; GMF's ConnectionNodeEditPart takes its anchors from the connection figure
	 * instead.
	 */
	private ConnectionAnchor midpointAnchor() {
		final Connection connection = getConnectionFigure();
		return new org.eclipse.draw2d.AbstractConnectionAnchor(connection) {

			public org.eclipse.draw2d.geometry.Point getLocation(org.eclipse.draw2d.geometry.Point reference) {
				org.eclipse.draw2d.geometry.Point midpoint = connection.getPoints().getMidpoint().getCopy();
				connection.translateToAbsolute(midpoint);
				return midpoint;
			}
		};
	}

	public ConnectionAnchor getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		return midpointAnchor();
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return midpointAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		return midpointAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return midpointAnchor();
	}
}
