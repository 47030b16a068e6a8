/*
 * Lays out the children of a lifeline figure: a cross mark is centred horizontally at the bottom
 * edge, and a label is stretched across the width inside its insets and centred vertically in the
 * shared header height. Other children keep their bounds. The layout holds no per-figure state and
 * is used through INSTANCE.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import java.util.Comparator;
import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class LifelineLayout extends AbstractLayout3 {
	public static final LifelineLayout INSTANCE = new LifelineLayout();
	private static final int HEADER_MARGIN = 8;
	private static final int LABEL_MARGIN = 10;

	private static final int MAX_SIZE = 100;

	private static final Comparator BY_Y_LOCATION = new Comparator() {
		public int compare(Object o1, Object o2) {
			int y1 = ((ShadowedRectangleFigure) o1).getLocation().y;
			int y2 = ((ShadowedRectangleFigure) o2).getLocation().y;
			// Equal y positions are rejected with an IllegalStateException instead of being
			// ordered, so any sort using this comparator fails on a tie.
			if (y1 == y2) {
				throw new IllegalStateException("Childs have the same location.");
			}
			return y1 < y2 ? -1 : 1;
		}
	};

	public Dimension getMinimumSize(IFigure container, int wHint, int hHint) {
		return null;
	}

	public void layout(IFigure container) {
		LifelineFigure lifeline = (LifelineFigure) container;
		Rectangle container_bounds = lifeline.getBounds();

		Rectangle childBounds;
		for (Iterator iter = lifeline.getChildren().iterator(); iter.hasNext();) {
			Figure child = (Figure) iter.next();
			childBounds = child.getBounds().getCopy();
			// Centring offset, e.g. container width 100 and child width 20 give x = 40.
			int x = (container_bounds.width - childBounds.width) / 2;
			if (child instanceof CrossMarkFigure) {
				childBounds.x = x;
				childBounds.y = container_bounds.height - childBounds.height;
				
				child.setBounds(childBounds);
			} else if (child instanceof Label) {
				Dimension size = child.getPreferredSize();
				Insets margin = child.getInsets();
				childBounds.x = margin.left;
				// E.g. header height 30, label height 14 and top inset 2 give y = 2 + (30 - 14) /
				// 2 = 10.
				childBounds.y = margin.top + (SequenceItemSizeHelper.headerHeight - size.height) / 2;
				childBounds.width = container_bounds.width - margin.left - margin.right;
				childBounds.height = size.height;
				child.setBounds(childBounds);
			} 
		}
	}
}
