package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out the labels of a stereotype attribute row (a SplitLabelFigure) side by side at their
 * preferred sizes, GAP apart, starting at the left edge.
 */
public class StereotypeAttributeLayout extends AbstractLayout3 {

	/**
	 * Shared instance; the layout keeps no per-figure state.
	 */
	public static final StereotypeAttributeLayout INSTANCE = new StereotypeAttributeLayout();

	private static final int GAP = 4;

	private StereotypeAttributeLayout() {
	}

	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
		return calculatePreferredSize(figure, wHint, hHint);
	}

	public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		Dimension result = new Dimension();
		for (Iterator it = figure.getChildren().iterator(); it.hasNext();) {
			Dimension size = ((IFigure) it.next()).getPreferredSize();
			if (result.width > 0) {
				result.width += GAP;
			}
			result.width += size.width;
			result.height = Math.max(result.height, size.height);
		}
		return result;
	}

	public void layout(IFigure figure) {
		int x = 0;
		for (Iterator it = figure.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			Dimension size = child.getPreferredSize();
			child.setBounds(new Rectangle(x, 0, size.width, size.height));
			x += size.width + GAP;
		}
	}
}
