package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleFigure extends ShapeFigureBase {

	public CircleFigure(int size) {
		setSquareSize(size);
	}

	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		// Width and height are reduced by one so the outline stays inside the bounds; 20 by 20
		// bounds draw a 19 by 19 oval.
		g.fillOval(r.x, r.y, r.width - 1, r.height - 1);
		g.drawOval(r.x, r.y, r.width - 1, r.height - 1);
	}

	public void outlineShape(Graphics g) {
		// The outline is already drawn by fillShape.
	}

	/**
	 * Sets the size of this circle. The x,y location remains constant.
	 * 
	 * @param size
	 *            The size of the square's length and width.
	 */
	public void setSquareSize(int size) {
		setSize(size, size);
	}
}
