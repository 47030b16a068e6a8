/*
 * A shape figure whose outline and fill steps both draw nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;

public class EmptyShapeFigure extends ShapeFigureBase implements ElementMarker {

	public void outlineShape(Graphics graphics) {
	}

	public void fillShape(Graphics graphics) {
	}
}
