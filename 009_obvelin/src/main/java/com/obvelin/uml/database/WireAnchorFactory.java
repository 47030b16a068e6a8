/*
 * Chooses the anchor for a wire end on the owner figure. An anchor type whose value is 1 pins the
 * end at the given point; any other type anchors to the figure itself.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorFactory extends AnchorProvider {
	public WireAnchorFactory(NodeEditPart paramNodeEditPart) {
		super(paramNodeEditPart);
	}

	protected ConnectionAnchor createAnchor(Point paramPoint,
			AnchorType paramAnchorType, WireEditModel paramWireEditModel,
			AnchorContext paramAnchorContext) {
		if (paramAnchorType.getValue() == 1)
			return new FixedPointAnchor(getOwnerFigure(),
					paramPoint);
		return new NodeAnchor(getOwnerFigure());
	}
}
