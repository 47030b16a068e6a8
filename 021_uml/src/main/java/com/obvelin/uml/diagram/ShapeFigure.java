/*
 * Diagram shape whose fill and outline methods are empty, so it paints nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;

public class ShapeFigure extends AbstractDiagramShape implements ModelMarker {

	public ShapeFigure() {
	}

	public void fillShape(Graphics graphics) {
	}

	public void outlineShape(Graphics graphics) {
	}
}
