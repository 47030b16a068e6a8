/*
 * Picks the connection anchor for the host node's figure. An alignment value of 1 pins the anchor
 * at the given location; any other value gives a ConnectorLocatedAnchor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class AnchorEditPart extends ConnectionAnchorHelper {

	public AnchorEditPart(NodeEditPart hostPart) {
		super(hostPart);
	}

	
	public ConnectionAnchor createAnchor(final Point location, AnchorType alignment, WireEditModel model, AnchorDirection role){
		if(alignment.getValue() == 1){
			return new OffsetLocator3(getHostFigure(), location);
		}
		return new ConnectorLocatedAnchor(getHostFigure());
	}

}
