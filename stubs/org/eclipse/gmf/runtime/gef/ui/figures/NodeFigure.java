/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;

/**
 * The figure of a node, that connections attach to.
 */
public class NodeFigure extends Figure {

	/**
	 * The anchor of a connection that ends at the point (on the figure's outline towards it).
	 */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		return new ChopboxAnchor(this);
	}
}
