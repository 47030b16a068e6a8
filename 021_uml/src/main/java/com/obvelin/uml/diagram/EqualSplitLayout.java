/*
 * Sizes every child of a ClassFigure to an equal share of the area inside its margin, side by side
 * when the figure is horizontal and top to bottom otherwise, then lays out each child's contents.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out the children of a class figure in equal parts.
 */
public class EqualSplitLayout extends ContentFitLayout {

	public void layout(IFigure figure) {
		ClassFigure classFigure = (ClassFigure) figure;
		// The compartment count is the divisor; zero makes the integer division throw.
		int delta = classFigure.getCompartments();
		boolean isHorizontal = classFigure.isHorizontal();
		Dimension size = classFigure.getSize();
		Insets insets = classFigure.getMargin();
		
		// For example, a width of 100 with insets of 5 and 5 and three compartments gives
		// (100-10-3)/3 = 29, so children start at x 5, 35 and 65. One pixel per compartment is
		// subtracted to leave a gap after each child.
		if (isHorizontal) {
			// Equal width, equal height
			int width = (size.width - insets.left - insets.right - delta) / delta;
			int height = size.height - insets.top - insets.bottom;

			int thisX = insets.left;
			int thisY = insets.top;
			for (Iterator iterator = classFigure.getChildren().iterator(); iterator.hasNext();) {
				IFigure target = (IFigure) iterator.next();
				Rectangle r = target.getBounds().getCopy();
				r.x = thisX;
				r.y = thisY;
				r.width = width;
				r.height = height;
				target.setBounds(r);
				thisX += width + 1;
				// Each child is laid out again so its contents follow its new bounds.
				LayoutManager layout = target.getLayoutManager();
				if (layout != null) {
					layout.layout(target);
				}
			}
		} else {
			// equal height, then equal width.
			int height = (size.height - insets.top - insets.bottom - delta) / delta;
			int width = size.width - insets.right - insets.left;

			int thisX = insets.left;
			int thisY = insets.top;
			for (Iterator iterator = classFigure.getChildren().iterator(); iterator.hasNext();) {
				IFigure target = (IFigure) iterator.next();
				Rectangle r = target.getBounds().getCopy();
				r.x = thisX;
				r.y = thisY;
				r.width = width;
				r.height = height;
				target.setBounds(r);
				thisY += height + 1;
				LayoutManager layout = target.getLayoutManager();
				if (layout != null) {
					layout.layout(target);
				}				
			}
		}
	}
}
// EqualSplitLayout
