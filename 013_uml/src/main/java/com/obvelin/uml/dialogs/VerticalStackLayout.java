/*
 * Stacks the children of a DecoratedRectangleFigure from top to bottom, each stretched to the
 * inner width at its preferred height, inside fixed margins and clear of a ConnectorFigure's
 * shadow; any other parent is handed to the superclass.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A Layout which lays out its children vertically. It does not respect the passed in
 * sizeHints, and the smallest size the figure can be is the size needed to house all the
 * children.
 */
public class VerticalStackLayout extends UMLFreeformLayout {
	/* The margin around of the contained sub node figures. */
	protected Insets margin = new Insets(3, 6, 3, 6);
	/* The spacing between the contained sub node figures. */
	protected int spacing = 0;
	/** A shared instance. */
	public static final VerticalStackLayout INSTANCE = new VerticalStackLayout();

	/**
	 * Width is the widest child plus margins and shadow; height is the sum of child heights plus
	 * margins, spacing and shadow; the hints are ignored.
	 */
	protected Dimension calculatePreferredSize(IFigure parent, int wHint,
			int hHint) {
		if (!(parent instanceof DecoratedRectangleFigure)) {
			return super.calculatePreferredSize(parent, wHint, hHint);
		}
		DecoratedRectangleFigure figure = (DecoratedRectangleFigure) parent;
		int shadowSize = 0;
		if (figure instanceof ConnectorFigure) {
			if (shadowSize == 0) {
				shadowSize = ((ConnectorFigure) figure).getShadowDepth();
			}
		}
		int height = 0, width = 0;
		height += margin.top + margin.bottom;

		List children = figure.getChildren();
		int count = children.size();
		for (int i = 0; i < count; i++) {
			Dimension childPref = ((IFigure) children.get(i)).getPreferredSize();
			width = childPref.width > width ? childPref.width : width;
			height += childPref.height;
		}
		// Spacing goes only between children: children of 50x20 and 80x30 with no shadow give 92
		// by 56.
		if (count > 1) {
			height += (spacing * (count - 1));
		}

		int left, right;

		left = margin.left > margin.left ? margin.left : margin.left;
		right = margin.right > margin.right ? margin.right : margin.right;
		return new Dimension(width + left + right + shadowSize, height
				+ shadowSize);
	}

	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return calculatePreferredSize(container, wHint, hHint);
	}

	public void layout(IFigure parent) {

		if (!(parent instanceof DecoratedRectangleFigure)) {
			super.layout(parent);
			return;
		}

		// Child positions are relative to the origin reported by getOrigin.
		Point offset = getOrigin(parent);

		DecoratedRectangleFigure figure = (DecoratedRectangleFigure) parent;

		int shadowSize = 0;
		if (figure instanceof ConnectorFigure) {
			shadowSize = ((ConnectorFigure) figure).getShadowDepth();
		}
		Dimension d = figure.getBounds().getSize().getExpanded(-shadowSize,
				-shadowSize);

		int y = margin.top + offset.y;

		List children = figure.getChildren();
		int count = children.size();
		int lastIndex = count - 1;
		// Every child gets the parent width less the shadow and the left and right margins, for
		// example 120 - 3 - 12 = 105.
		int width = d.width - margin.left - margin.right;

		for (int i = 0; i < count; i++) {
			IFigure child = (IFigure) children.get(i);
			int height = child.getPreferredSize().height;
			child.setSize(width, height);

			// The height is read back after setSize, so y advances by the height the child
			// actually took.
			Rectangle bounds = child.getBounds();
			int x = margin.left + offset.x;
			child.setLocation(new Point(x, y));
			y += (bounds.height);
			if (i != lastIndex) {
				y += spacing;
			}
		}
		int height = y + margin.bottom;

	}

}
