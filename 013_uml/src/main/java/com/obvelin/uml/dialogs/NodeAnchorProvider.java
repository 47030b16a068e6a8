/*
 * Anchor provider for node parts that picks either a fixed-point anchor or a chopbox anchor on the
 * owner figure, depending on the anchor type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class NodeAnchorProvider extends AbstractAnchorProvider {

	public NodeAnchorProvider(NodeEditPart owner) {
		super(owner);
	}

	@Override
	protected ConnectionAnchor createAnchor(Point ref, AnchorType anchorType,
			WireEditModel wire, AnchorDirection context) {
		// anchor type 1 is pinned to the reference point
		if (anchorType.getValue() == 1) {
			return new FixedPointAnchor(getOwnerFigure(), ref);
		}
		// For any other type value the reference point is not used; the connection end is computed
		// from the owner figure's box.
		return new LocatedChopboxAnchor(getOwnerFigure());
	}
}
