/*
 * Paints a fixed-diameter disc and its one-pixel rim, both in fillShape, because outlineShape is
 * left empty.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleFigure extends AbstractDiagramShape {

	public CircleFigure(int diameter) {
		setDiameter(diameter);
	}

	/**
	 * Sizes drop by one so the stroked rim lies inside the bounds.
	 */
	protected void fillShape(Graphics graphics) {
		Rectangle b = getBounds();
		graphics.fillOval(b.x, b.y, b.width - 1, b.height - 1);
		graphics.drawOval(b.x, b.y, b.width - 1, b.height - 1);
	}

	protected void outlineShape(Graphics graphics) {
	}

	public void setDiameter(int diameter) {
		setSize(diameter, diameter);
	}
}
