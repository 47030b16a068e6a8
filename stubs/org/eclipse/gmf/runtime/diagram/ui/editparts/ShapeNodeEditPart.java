/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A shape that connections start and end at; its connections are the visible edges of its view.
 */
public abstract class ShapeNodeEditPart extends ShapeEditPart implements NodeEditPart {

	public ShapeNodeEditPart(View view) {
		super(view);
	}

	/**
	 * Connections start and end at the shape.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy());
	}

	protected IFigure createFigure() {
		return createNodeFigure();
	}

	protected abstract NodeFigure createNodeFigure();

	protected List getModelSourceConnections() {
		return visible(getNotationView().getSourceEdges());
	}

	protected List getModelTargetConnections() {
		return visible(getNotationView().getTargetEdges());
	}

	static List visible(List edges) {
		List result = new ArrayList();
		for (Iterator it = edges.iterator(); it.hasNext();) {
			View edge = (View) it.next();
			if (edge.isVisible()) {
				result.add(edge);
			}
		}
		return result;
	}

	public ConnectionAnchor getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}
}
