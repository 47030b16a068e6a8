/*
 * Draws a 12 by 12 pixel black dot. fillShape both fills and outlines an oval one pixel smaller
 * than the bounds, so the edge stays inside them.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A small filled black dot.
 */
public class DotFigure extends ShapeFigureBase {

private int width=12;

private int height=12;

public DotFigure() {
	super();
	setPreferredSize(new Dimension(width,height));
	setForegroundColor(ColorConstants.black);
	setBackgroundColor(ColorConstants.black);
}

public void fillShape(Graphics graphics) {
 Rectangle r = getBounds();
 graphics.fillOval(r.x,r.y,r.width-1,r.height-1);
 graphics.drawOval(r.x,r.y,r.width-1,r.height-1);
}
/**
 * Left empty because fillShape already draws the edge.
 */
public void outlineShape(Graphics graphics) {
}
}
