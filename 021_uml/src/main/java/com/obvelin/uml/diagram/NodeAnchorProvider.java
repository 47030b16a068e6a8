/*
 * Supplies connection anchors on a node edit part's host figure, and resolveAnchor just delegates
 * to createAnchor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class NodeAnchorProvider extends ConnectionAnchorHelper {

	public NodeAnchorProvider(NodeEditPart part) {
		super(part);
	}

	public ConnectionAnchor resolveAnchor(Point startPoint, AnchorType type,
			WireEditModel wireModel, AnchorDirection at) {
		return createAnchor(startPoint, type, wireModel, at);
	}

	public ConnectionAnchor createAnchor(Point startPoint, AnchorType type,
			WireEditModel wireModel, AnchorDirection at) {
		// A type value of 1 gets an OffsetLocator3 built with the start point, and any other value
		// gets a ConnectorLocatedAnchor on the host figure alone.
		if (type.getValue() == 1) {
			return new OffsetLocator3(this.getHostFigure(), startPoint);
		} else {
			return new ConnectorLocatedAnchor(this.getHostFigure());
		}
	}

}
