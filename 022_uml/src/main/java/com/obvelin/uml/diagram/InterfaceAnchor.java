package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;

/**
 * The anchor a new wire end gets on an interface figure: the point of the interface's content
 * bounds towards the given location, as OwnerBoundsAnchor finds it.
 */
public class InterfaceAnchor extends OwnerBoundsAnchor {

	public InterfaceAnchor(InterfaceFigure figure, Point location,
			WireEditModel wireEditModel, AnchorDirection anchorDirection) {
		super(figure, location);
	}
}
