/*
 * Chooses the connection anchor for a node figure from the anchor type's value. It uses ellipse
 * anchors when the figure is an EllipseNodeFigure and box anchors otherwise.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class NodeAnchorProvider extends AbstractAnchorProvider {
	public NodeAnchorProvider(NodeEditPart editPart) {
		super(editPart);
	}
	/**
	 * 创建ConnectionAnchor
	 * @param location
	 * @param anchorType
	 * @param wire
	 * @param context
	 * @return the anchor
	 */
	@Override
	protected ConnectionAnchor createAnchor(Point location, AnchorType anchorType, WireEditModel wire, AnchorDirection context) {
		IFigure figure = getOwnerFigure();
		
		int type = anchorType.getValue();
		boolean ellipse = figure instanceof EllipseNodeFigure;
		// Values 0 and 2 give an outline anchor built without the location; value 1 pins the
		// anchor at the given location; any other value falls back to the box anchor. For example,
		// type 1 on an ellipse figure yields EllipsePointAnchor(figure, location).
		if (type == 0 || type == 2) {
			if (ellipse)
				return new EllipseNodeAnchor(figure);
			return new LocatedChopboxAnchor(figure);
		}
		if (type == 1) {
			if (ellipse)
				return new EllipsePointAnchor(figure, location);
			return new FixedPointAnchor(getOwnerFigure(), location);
		}
		return new LocatedChopboxAnchor(figure);
	}
}
