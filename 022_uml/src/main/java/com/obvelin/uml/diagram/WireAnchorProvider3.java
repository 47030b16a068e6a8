/*
 * Anchor provider that chooses the anchor only from the numeric value of the requested AnchorType,
 * and ignores the wire model and the direction.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorProvider3 extends AbstractAnchorProvider {
	/**
	 * WireAnchorProvider3 constructor
	 * @param editPart
	 */
	public WireAnchorProvider3(NodeEditPart editPart) {
		super(editPart);
	}

	/**
	 * @see com.obvelin.uml.diagram.AbstractAnchorProvider#createAnchor(org.eclipse.draw2d.geometry.Point, com.obvelin.uml.common.diagrams.AnchorType, com.obvelin.uml.ui.editors.editmodel.WireEditModel, com.obvelin.uml.diagram.AnchorDirection)
	 */	
	@Override
	public ConnectionAnchor createAnchor(Point hoverPoint, AnchorType type,
			WireEditModel model, AnchorDirection direction) {
		// Value 1 gives a SideAnchor on the host figure at the hover point. Every other value
		// gives a LocatorChopboxAnchor on the figure.
		if (type.getValue() == 1) {
			return new SideAnchor(getFigure(), hoverPoint);
		}
		return new LocatorChopboxAnchor(getFigure());
	}
}
