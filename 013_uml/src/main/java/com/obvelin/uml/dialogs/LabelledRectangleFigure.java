/*
 * Fills its bounds inset by one pixel and writes the label three pixels in from the top-left, but
 * only when it is its parent's sole child; its preferred size comes from the layout manager
 * whenever that gives one.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class LabelledRectangleFigure extends AbstractDiagramShape {

	private static final int LABEL_INSET = 3;

	private String label;

	/**
	 * Starts with empty bounds at the origin.
	 */
	public LabelledRectangleFigure() {
		bounds.x = 0;
		bounds.y = 0;
		bounds.width = 0;
		bounds.height = 0;
	}

	protected void outlineShape(Graphics g) {
	}

	protected void fillShape(Graphics g) {

		Rectangle r = bounds.getCopy();
		r.shrink(1, 1);
		g.fillRectangle(r);

		// A parent is required here, since its child count is read.
		IFigure parent = getParent();
		if (label != null && label != ""
				&& parent.getChildren().size() == 1) { //only the single child of its parent gets a label
			g.drawText(label, r.x + LABEL_INSET, r.y + LABEL_INSET);
		}
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		LayoutManager lm = getLayoutManager();
		if (lm != null) {
			Dimension dim = lm.getPreferredSize(this, wHint, hHint);
			if (dim != null) {
				return dim;
			}
		}
		return super.getPreferredSize(wHint, hHint);
	}

	public void setLabel(String string) {
		label = string;
	}
}
