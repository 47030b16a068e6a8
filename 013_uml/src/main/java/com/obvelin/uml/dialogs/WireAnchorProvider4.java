/*
 * Chooses a connection anchor for a node by the concrete type of its figure, and for diamond and
 * pentagon figures also by the numeric anchor type. The checks run in a fixed order and the first
 * match wins. Other figures fall back to a fixed-point anchor or a chopbox anchor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

/**
 * This class provides the anchor of wireparts.
 */
public class WireAnchorProvider4 extends AbstractAnchorProvider {

	public WireAnchorProvider4(NodeEditPart editPart) {
		super(editPart);
	}

	// anchor type 1 uses the constraint point, types 0 and 2 a centered anchor
	@Override
	protected ConnectionAnchor createAnchor(Point constraintPoint,
			AnchorType anchorType, WireEditModel wire,
			AnchorDirection direction) {

		int type = anchorType.getValue();
		IFigure figure = getFigure();
		// History, circle and labeled rectangle figures ignore the anchor type.
		if (figure instanceof HistoryStateFigure) {
			return new HistoryAnchor(getFigure());
		}
		if (figure instanceof CircleFigure
				|| figure instanceof CircleFigure2) {
			return new CircleCenterAnchor(getFigure());
		}
		if (figure instanceof LabeledRectangleFigure) {
			return new LabeledRectangleAnchor(
					(LabeledRectangleFigure) getFigure(), constraintPoint);
		}
		if (figure instanceof DiamondFigure) {
			if (type == 1) {
				return new DiamondAnchor((DiamondFigure) getFigure(),
						constraintPoint);
			} else if (type == 0
					|| type == 2) {
				return new DiamondCenterAnchor((DiamondFigure) figure);
			}
		}
		// Tested before PentagonFigure, so a figure matching both gets the arrow side locator or
		// the label-aware centre anchor.
		if (figure instanceof PentagonLabelFigure) {
			if (type == 1) {
				return new ArrowSideLocator(getFigure(), constraintPoint);
			} else if (type == 0
					|| type == 2) {
				return new PentagonCenterAnchor(
						(PentagonLabelFigure) figure);

			}
		}
		if (figure instanceof PentagonFigure) {
			if (type == 1) {
				return new SideLocator(getFigure(), constraintPoint);
			} else if (type == 0
					|| type == 2) {
				return new PentagonCenterAnchor((PentagonFigure) figure);
			}
		}
		// Diamond and pentagon figures also reach this point when the type is not 0, 1 or 2. For
		// example, type 3 on a DiamondFigure skips both branches and gets a LocatedChopboxAnchor.
		if (type == 1) {
			return new FixedPointAnchor(getFigure(), constraintPoint);
		} else {
			return new LocatedChopboxAnchor(figure);
		}
	}
}
