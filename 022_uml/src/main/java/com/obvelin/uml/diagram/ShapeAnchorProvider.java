/*
 * Chooses a connection anchor for this node's figure from the AnchorType's numeric value, with
 * separate anchor classes when the figure is a UseCaseFigure.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class ShapeAnchorProvider extends AbstractAnchorProvider {

	/**
	 * Basic constructor.
	 * @param nodeEditPart
	 */
	public ShapeAnchorProvider(NodeEditPart nodeEditPart) {
		super(nodeEditPart);
	}

	@Override
	public ConnectionAnchor createAnchor(Point p, AnchorType type, WireEditModel wireModel, AnchorDirection context) {
		IFigure figure = getFigure();
		int anchorKind = type.getValue();
		boolean useCase = figure instanceof UseCaseFigure;

		// Values 0 and 2 give RectangleEdgeLocator for use cases and LocatorChopboxAnchor
		// otherwise; 1 builds an anchor from point p; any other value gives LocatorChopboxAnchor,
		// even for use cases.
		switch (anchorKind) {
		case 0:
		case 2:
			if (useCase) {
				return new RectangleEdgeLocator(figure);
			}
			return new LocatorChopboxAnchor(figure);
		case 1:
			if (useCase) {
				return new ReferencePointAnchor(figure, p);
			}
			return new OffsetLocator3(getFigure(), p);
		default:
			return new LocatorChopboxAnchor(figure);
		}
	}
}
