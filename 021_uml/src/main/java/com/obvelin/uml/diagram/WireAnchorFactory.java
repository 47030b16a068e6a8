/*
 * Chooses the connection anchor for a wire end from the class of the host figure and the integer
 * value of the anchor type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorFactory extends ConnectionAnchorHelper {

	public WireAnchorFactory(NodeEditPart part) {
		super(part);
	}
	
	/**
	 * Figure classes are tested in order, and the first three kinds return without looking at the
	 * value. For anchored, shape and folded-corner figures, value 1 gives an anchor built at
	 * aPoint and 0 or 2 a center anchor. Any other value falls through to the later tests and then
	 * to the fallback, so a figure of none of the first three kinds with value 3 always ends with
	 * a ConnectorLocatedAnchor.
	 */
	public ConnectionAnchor createAnchor(Point aPoint, AnchorType connectionAnchor, WireEditModel connection, AnchorDirection role) {
		int connectionAnchorIntVal = connectionAnchor.getValue();
		IFigure hostFigure = getHostFigure();
		if (hostFigure instanceof EditorFigure) {
			return new BoundaryAnchor(getHostFigure());
		} else if (hostFigure instanceof InterfaceSymbolFigure || hostFigure instanceof DotFigure) {
			return new BoundaryAnchorLocator(getHostFigure()); 
		} else if (hostFigure instanceof ForkJoinFigure) {
			return new EdgeOffsetAnchor((ForkJoinFigure)getHostFigure(), aPoint);
		} else if (hostFigure instanceof AnchoredFigure) {
			if (connectionAnchorIntVal == 1) {
				return new AnchoredFigurePointAnchor((AnchoredFigure) getHostFigure(), aPoint);
			} else if (connectionAnchorIntVal == 0 || connectionAnchorIntVal == 2) {
				return new AnchoredFigureCenterAnchor((AnchoredFigure) hostFigure);
			}
		}
		if (hostFigure instanceof ShapeFigure)
		{
			if (connectionAnchorIntVal == 1) {
				return new ShapePointAnchor(getHostFigure(), aPoint);
			} else if (connectionAnchorIntVal == 0 || connectionAnchorIntVal == 2) {
				return new ShapeCenterAnchor((ShapeFigure) hostFigure);
			}
		}
		if (hostFigure instanceof FoldedCornerFigure)
		{
			if (connectionAnchorIntVal == 1) {
				return new FoldedCornerPointAnchor(getHostFigure(), aPoint);
			} else if (connectionAnchorIntVal == 0 || connectionAnchorIntVal == 2) {
				return new ShapeCenterAnchor((FoldedCornerFigure) hostFigure);
			}
		}
		// Fallback: value 1 gives an OffsetLocator3 at aPoint, and anything else gives a
		// ConnectorLocatedAnchor.
		return (connectionAnchorIntVal == 1 ? new OffsetLocator3(getHostFigure(), aPoint)
				: new ConnectorLocatedAnchor(hostFigure));
	}

}
