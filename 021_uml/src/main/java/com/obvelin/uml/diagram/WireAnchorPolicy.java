/*
 * Chooses the anchor at which a wire meets the host figure, depending on the anchor type and on
 * whether the host is an oval figure.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorPolicy extends ConnectionAnchorHelper {

	public WireAnchorPolicy(NodeEditPart host) {
		super(host);
	}

	public ConnectionAnchor createAnchor(Point point, AnchorType anchorType,
			WireEditModel model, AnchorDirection role) {
		IFigure source = getHostFigure();
		int value = anchorType.getValue();
		boolean isOvalBoundedFigure = source instanceof OvalBoundedFigure;
		// Values 0 and 2 give an outline anchor, and value 1 anchors at the given point. Any other
		// value falls through to ConnectorLocatedAnchor.
		switch (value) {
		case 0:
		case 2:
			if (isOvalBoundedFigure) {
				return new BoundaryAnchor(source);
			}
			return new ConnectorLocatedAnchor(source);
		case 1:
			if (isOvalBoundedFigure) {
				return new OvalPointAnchor(source, point);
			}
			return new OffsetLocator3(getHostFigure(), point);
		}
		return new ConnectorLocatedAnchor(source);
	}
}
