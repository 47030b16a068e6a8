package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This LayoutManager stacks the children of the associated figure from the
 * bottom upwards, each one centered horizontally and keeping its own size.
 */
public class BottomUpLayout extends AbstractLayout3 {

	/**
	 * The shared instance of this layout.
	 */
	public static final BottomUpLayout INSTANCE = new BottomUpLayout();

	/**
	 * Private constructor; use INSTANCE. The layout holds no per-figure fields, so one instance
	 * can be shared.
	 */
	private BottomUpLayout() {
		/* empty */
	}

	/**
	 * Returns the preferred size of the given figure for the provided width
	 * and height hints.
	 * 
	 * @see org.eclipse.draw2d.LayoutManager#getPreferredSize(IFigure, int, int)
	 */
	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
		return figure.getPreferredSize(wHint, hHint);
	}

	/**
	 * Places the children one above the other, starting at the bottom of the
	 * parent; children with empty bounds take no vertical space.
	 */
	public void layout(IFigure parent) {
		int cWidth = parent.getSize().width;
		int cHeight = parent.getSize().height;
		for (IFigure figure : (List<IFigure>) parent.getChildren()) {
			Rectangle r = figure.getBounds().getCopy();
			if (!r.isEmpty()) {
				// With a parent height of 100 and children 30 and 20 high, the children get y
				// values of 70 and 50. An empty child gets the current y without using any space.
				cHeight -= r.height;
			}
			// A child wider than the parent gets a negative x.
			r.x = (cWidth - r.width) / 2;
			r.y = cHeight;
			figure.setBounds(r);
		}
	}

}
