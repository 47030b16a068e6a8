/*
 * Layout for LabelShapeFigure that centers the name label in the top padding and stacks the other
 * children below it at full inner width, separated by a fixed gap. calculatePreferredSize and
 * layout use the same padding, spacing and gap, so layout fills exactly the size that was
 * computed. Other parent figures fall back to the inherited sizing and are not laid out.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class StackedCompartmentLayout extends AbstractLayout3 {
	/**
	 * Shared instance; the constructor is private.
	 */
	public static final StackedCompartmentLayout INSTANCE = new StackedCompartmentLayout();
	private static final int GAP = 5;
	private static final int MAX_WIDTH = 50;

	private StackedCompartmentLayout() {
		super();
	}

	public Dimension getPreferredSize(IFigure figure, int w, int h) {
		return calculatePreferredSize(figure, w, h);
	}

	public Dimension calculatePreferredSize(IFigure parent, int wHint,
			int hHint) {
		// Figures other than LabelShapeFigure use the inherited sizing.
		if (!(parent instanceof LabelShapeFigure)) {
			return super.calculatePreferredSize(parent, wHint, hHint);
		}
		LabelShapeFigure classFigure = (LabelShapeFigure) parent;
		Insets padding = LabelShapeFigure.shadowInsets;
		int maxWidth = 0;
		int totalHeight = 0;
		Label nameLabel = classFigure.getLabel();
		// When the label is the only child, the size depends on the label width and the top
		// padding alone. For example, a label width of 60, side padding of 5 each and spacing of 2
		// give a width of 72 and a height of top plus 2.
		if (classFigure.getChildren().size() == 1) {
			int width = nameLabel.getPreferredSize().width + padding.left
					+ padding.right + classFigure.getSpacing();
			int height = padding.top + classFigure.getSpacing();
			return new Dimension(width, height);
		}
		for (Iterator iterator = classFigure.getChildren().iterator(); iterator
				.hasNext();) {
			IFigure compartment = (IFigure) iterator.next();
			Dimension childSize = compartment.getPreferredSize();
			maxWidth = Math.max(maxWidth, childSize.width);
			// The label still counts toward the widest child, but its height is covered by the top
			// padding.
			if (compartment.equals(nameLabel)) {
				continue;
			}
			// Each other child adds one GAP plus its height: compartments of 20 and 30 give 5 + 20
			// + 5 + 30 = 60.
			totalHeight = totalHeight + GAP + childSize.height;
		}
		int width2 = maxWidth + padding.left + padding.right
				+ classFigure.getSpacing();
		// With the per-child gaps, this matches layout, which starts at padding.top + GAP and
		// advances by height + GAP for each compartment.
		int height2 = totalHeight + padding.top + padding.bottom
				+ classFigure.getSpacing() + GAP;
		return new Dimension(width2, height2);
	}

	public void layout(IFigure parent) {
		if (!(parent instanceof LabelShapeFigure))
			return;
		LabelShapeFigure classFigure = (LabelShapeFigure) parent;
		Insets padding = LabelShapeFigure.shadowInsets;
		// Inner width left after spacing and side padding; each compartment gets this width, and
		// the label is centered within it.
		int mainWidth = classFigure.getSize().width
				- classFigure.getSpacing() - padding.left - padding.right;
		int previousY = padding.top + GAP;
		Label nameLabel = classFigure.getLabel();
		for (Iterator it = classFigure.getChildren().iterator(); it.hasNext();) {
			IFigure child;
			Rectangle bounds;
			child = (IFigure) it.next();
			bounds = child.getBounds().getCopy();
			if (child.equals(nameLabel)) {
				Dimension size = nameLabel.getPreferredSize();
				// Uses the label's preferred height.
				// This centers it vertically within the top padding.
				bounds.y = (padding.top - size.height) / 2;
				// Horizontal centering: a mainWidth of 100 and a label width of 60 give x =
				// padding.left + 20.
				bounds.x = padding.left + (mainWidth - size.width) / 2;
				bounds.width = size.width;
				bounds.height = size.height;
			} else {
				// Compartments keep their current height; only their position and width are set.
				bounds.y = previousY;
				bounds.x = padding.left;
				bounds.width = mainWidth;
				previousY += bounds.height + GAP;
			}
			child.setBounds(bounds);
			// Compartment figures are laid out immediately with their own layout manager so their
			// contents follow the new bounds.
			if (child instanceof CompartmentFigure) {
				LayoutManager childLayout = child.getLayoutManager();
				childLayout.layout(child);
			}
		}

	}

}
