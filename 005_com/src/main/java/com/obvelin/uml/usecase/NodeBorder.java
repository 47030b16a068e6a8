package com.obvelin.uml.usecase;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.graphics.Color;

import com.obvelin.uml.editor.EdgeBorder;

/**
 * An edge border drawn in a line colour on the sides its location names (a corner location draws
 * both of its sides).
 */
public class NodeBorder extends EdgeBorder {

	public NodeBorder(int location) {
		super(location);
	}

	public void setLineColor(Color color) {
		setColor(color);
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		tempRect.setBounds(getPaintRectangle(figure, insets));
		Insets sides = getInsets(figure);
		graphics.setBackgroundColor(getColor());
		if (sides.top > 0) {
			graphics.fillRectangle(tempRect.x, tempRect.y, tempRect.width, sides.top);
		}
		if (sides.bottom > 0) {
			graphics.fillRectangle(tempRect.x, tempRect.bottom() - sides.bottom, tempRect.width, sides.bottom);
		}
		if (sides.left > 0) {
			graphics.fillRectangle(tempRect.x, tempRect.y, sides.left, tempRect.height);
		}
		if (sides.right > 0) {
			graphics.fillRectangle(tempRect.right() - sides.right, tempRect.y, sides.right, tempRect.height);
		}
	}
}
