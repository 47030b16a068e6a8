package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out a NamedShapeFigure: the name label centred in the band above the separator, the other
 * children stacked below it at the full inner width, GAP apart. Other figures keep the inherited
 * behaviour.
 */
public class NamedShapeLayout extends AbstractLayout3 {

	/**
	 * Shared instance; the layout keeps no per-figure state.
	 */
	public static final NamedShapeLayout INSTANCE = new NamedShapeLayout();

	private static final int GAP = 5;

	private NamedShapeLayout() {
	}

	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
		return calculatePreferredSize(figure, wHint, hHint);
	}

	public Dimension calculatePreferredSize(IFigure parent, int wHint, int hHint) {
		if (!(parent instanceof NamedShapeFigure)) {
			return super.calculatePreferredSize(parent, wHint, hHint);
		}
		NamedShapeFigure shape = (NamedShapeFigure) parent;
		Insets padding = NamedShapeFigure.SHAPE_INSETS;
		Label nameLabel = shape.getNameLabel();
		int width = 0;
		int height = 0;
		for (Iterator it = shape.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			Dimension size = child.getPreferredSize();
			width = Math.max(width, size.width);
			// The name label sits in the top band, so only the other children add height.
			if (child != nameLabel) {
				height += GAP + size.height;
			}
		}
		// With the name label alone there is no separator and nothing below it.
		if (shape.getChildren().size() > 1) {
			height += padding.bottom + GAP;
		}
		return new Dimension(width + padding.left + padding.right + shape.getSpacing(),
				height + padding.top + shape.getSpacing());
	}

	public void layout(IFigure parent) {
		if (!(parent instanceof NamedShapeFigure)) {
			return;
		}
		NamedShapeFigure shape = (NamedShapeFigure) parent;
		Insets padding = NamedShapeFigure.SHAPE_INSETS;
		int innerWidth = shape.getSize().width - shape.getSpacing() - padding.left - padding.right;
		int y = padding.top + GAP;
		Label nameLabel = shape.getNameLabel();
		for (Iterator it = shape.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			Rectangle bounds = child.getBounds().getCopy();
			Dimension size = child.getPreferredSize();
			if (child == nameLabel) {
				bounds.setSize(size);
				bounds.x = padding.left + (innerWidth - size.width) / 2;
				bounds.y = (padding.top - size.height) / 2;
			} else {
				bounds.x = padding.left;
				bounds.y = y;
				bounds.width = innerWidth;
				bounds.height = size.height;
				y += size.height + GAP;
			}
			child.setBounds(bounds);
		}
	}
}
