/*
 * Chooses the connection anchor for a node's figure. It checks the figure type in a fixed order,
 * then the anchor type's integer value: value 1 passes the reference point to the anchor, while 0
 * and 2 give anchors built from the figure alone.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class ElementConnectionAnchorFactory extends AbstractAnchorProvider {

	public ElementConnectionAnchorFactory(NodeEditPart part) {
		super(part);
	}

	@Override
	public ConnectionAnchor createAnchor(Point ref, AnchorType anchorType,
			WireEditModel wire, AnchorDirection context) {
		int anchor = anchorType.getValue();
		IFigure figure = getFigure();
		// History, circle, start and fork/join figures return before the anchor value is
		// consulted.
		if (figure instanceof HistoryFigure) {
			return new RectangleEdgeLocator(getFigure());
		}
		if (figure instanceof CircleFigure2 || figure instanceof StartFigure) {
			return new BoundaryAnchor(getFigure());
		}
		if (figure instanceof ForkJoinFigure) {
			return new OffsetConnectionAnchor((ForkJoinFigure) getFigure(), ref);
		}
		// For diamond and both polygon-label figures, a value other than 0, 1 or 2 falls through
		// to the later checks. For example, a diamond with value 3 ends at the final chopbox
		// anchor, since every later return needs 0, 1 or 2.
		if (figure instanceof DiamondShape) {
			if (anchor == 1) {
				return new DiamondEdgeAnchor((DiamondShape) getFigure(), ref);
			}
			if (anchor == 0 || anchor == 2) {
				return new RectangleEdgeAnchor((DiamondShape) figure);
			}
		}
		if (figure instanceof PolygonLabelFigure) {
			if (anchor == 1) {
				return new EdgeAnchorLocator(getFigure(), ref);
			}
			if (anchor == 0 || anchor == 2) {
				return new PolygonAnchor((PolygonLabelFigure) figure);
			}
		}
		if (figure instanceof PolygonLabelFigure2) {
			if (anchor == 1) {
				return new SideOffsetLocator(getFigure(), ref);
			}
			if (anchor == 0 || anchor == 2) {
				return new PolygonAnchor((PolygonLabelFigure2) figure);
			}
		}
		if (anchor == 1) {
			return new OffsetLocator3(getFigure(), ref);
		}
		return new LocatorChopboxAnchor(figure);
	}

}
