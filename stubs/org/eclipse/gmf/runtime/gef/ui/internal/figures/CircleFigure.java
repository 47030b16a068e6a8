/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.internal.figures.CircleFigure of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.gef.ui.internal.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

/**
 * A circle (or ellipse) of a given size.
 */
public class CircleFigure extends NodeFigure {

	public CircleFigure(int diameter) {
		this(diameter, diameter);
	}

	public CircleFigure(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	protected void paintFigure(Graphics graphics) {
		Rectangle r = getBounds().getCopy();
		r.width--;
		r.height--;
		graphics.fillOval(r);
		graphics.drawOval(r);
	}
}
