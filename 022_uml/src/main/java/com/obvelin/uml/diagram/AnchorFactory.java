/*
 * Chooses the connection anchor for a node's figure: a type value of 1 gives an OffsetLocator3
 * built at the given location, and any other value gives a LocatorChopboxAnchor that is not passed
 * the location.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class AnchorFactory extends AbstractAnchorProvider {

	public AnchorFactory(NodeEditPart part) {
		super(part);
	}

	@Override
	public ConnectionAnchor createAnchor(Point location, AnchorType type,
			WireEditModel model, AnchorDirection context) {
		ConnectionAnchor anchor = null;
		if (type.getValue() == 1) {
			anchor = new OffsetLocator3(getFigure(), location);
		} else {
			anchor = new LocatorChopboxAnchor(getFigure());
		}
		return anchor;
	}

}
