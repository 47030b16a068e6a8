/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;

/**
 * A polyline connection that other connections may attach to.
 */
public class PolylineConnectionEx extends PolylineConnection {

	/**
	 * The anchor of a connection that ends at the point on this one.
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		return new ChopboxAnchor(this);
	}
}
