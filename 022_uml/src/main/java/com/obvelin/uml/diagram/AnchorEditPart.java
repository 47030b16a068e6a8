/*
 * Supplies connection anchors on the part's figure. getAnchor simply delegates to createAnchor,
 * which chooses the anchor class from the numeric value of the AnchorType and returns a new anchor
 * on every call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class AnchorEditPart extends AbstractAnchorProvider {

	public AnchorEditPart(NodeEditPart host) {
		super(host);
	}

	public ConnectionAnchor getAnchor(Point reference, AnchorType type, WireEditModel model,
			AnchorDirection context) {
		return createAnchor(reference, type, model, context);
	}

	public ConnectionAnchor createAnchor(Point reference, AnchorType type, WireEditModel model,
			AnchorDirection context) {
		ConnectionAnchor anchor = null;
		// anchor type value 1 places the anchor at the reference point
		if (type.getValue() == 1) {
			anchor = new OffsetLocator3(getFigure(), reference);
		} else {
			// Any other type value, including 0, gets a LocatorChopboxAnchor that is built from
			// the figure alone.
			anchor = new LocatorChopboxAnchor(getFigure());
		}
		return anchor;
	}
}
