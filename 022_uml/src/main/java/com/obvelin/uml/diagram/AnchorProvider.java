package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

/**
 * This class is convenient to set connection anchors.
 */
public class AnchorProvider extends AbstractAnchorProvider {

	public AnchorProvider(NodeEditPart nodePart) {
		super(nodePart);
	}

	/**
	 * To get the anchor of the connection at a location.
	 * 
	 * @return the anchor
	 */
	@Override
	public ConnectionAnchor getAnchorFor(Point anchorLocaltion,
			AnchorType anchorType, WireEditModel wireEditModel,
			AnchorDirection anchorDirection) {
		// Interface figures override every anchor type: a source attached to one uses
		// OwnerBoundsAnchor.
		if (getFigure() instanceof InterfaceFigure) {
			return new OwnerBoundsAnchor((InterfaceFigure) getFigure(),
					anchorLocaltion);
		}
		return super.getAnchorFor(anchorLocaltion, anchorType,
				wireEditModel, anchorDirection);
	}

	/**
	 * To create the anchor of the connection at a location.
	 * 
	 * @return the anchor
	 */
	@Override
	public ConnectionAnchor createAnchor(Point anchorLocation,
			AnchorType anchorType, WireEditModel wireEditModel,
			AnchorDirection anchorDirection) {
		// Interface figures are checked before anchorType is read, so anchorType may be null for
		// them but not for any other figure.
		IFigure figure = getFigure();
		if (figure instanceof InterfaceFigure) {
			return new InterfaceAnchor((InterfaceFigure) getFigure(),
					anchorLocation, wireEditModel, anchorDirection);
		}
		int type = anchorType.getValue();
		if (figure instanceof FoldedCornerFigure) {
			// On folded-corner figures, types 0 and 2 follow the polygon outline and type 1 snaps
			// to an edge. Any other value falls through to the rules below.
			if (type == 0 || type == 2)
				return new PolygonAnchor((FoldedCornerFigure) getFigure());
			else if (type == 1)
				return new EdgeSnapLocator((FoldedCornerFigure) getFigure(),
						anchorLocation);
		}
		// Type 1 on any other figure anchors to a side at anchorLocation. Everything else gets a
		// chopbox anchor.
		if (type == 1) {
			return new SideAnchor(getFigure(), anchorLocation);
		}
		return new LocatorChopboxAnchor(figure);
	}

}
