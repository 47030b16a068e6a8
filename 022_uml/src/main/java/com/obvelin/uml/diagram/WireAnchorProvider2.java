package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorProvider2 extends AbstractAnchorProvider {

	/**
	 * Creates a new anchor provider.
	 * 
	 * @param nodeEditPart
	 *            the node edit part that is using this provider.
	 */
	public WireAnchorProvider2(NodeEditPart nodeEditPart) {
		super(nodeEditPart);
	}

	/**
	 * Anchor type value 1 gives an anchor at the given location on the figure. Every other value
	 * gives a chopbox anchor on the shape and ignores location. parentModel and connectionContext
	 * are unused.
	 */
	@Override
	public ConnectionAnchor createAnchor(Point location, AnchorType anchorType, WireEditModel parentModel, AnchorDirection connectionContext) {
		if (anchorType.getValue() == 1) {
			return new OffsetLocator3(getFigure(), location);
		}
		return new LocatorChopboxAnchor(getFigure());
	}
}
