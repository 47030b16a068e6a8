package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out the children of a {@link KeyColumnFigure} in a row, stepping each child by the
 * widest aligned figure among the sibling columns.
 */
public class PortAlignedRowLayout extends UMLFreeformLayout {
	/**
	 * Stateless and shared. The constructor is private.
	 */
	public static final PortAlignedRowLayout INSTANCE = new PortAlignedRowLayout();
	private static final int GAP = 12;

	private PortAlignedRowLayout() {
	}

	/**
	 * @see org.eclipse.draw2d.LayoutManager#getPreferredSize(org.eclipse.draw2d.IFigure,
	 *      int, int)
	 */
	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {

		return calculatePreferredSize(container, wHint, hHint);
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint,
			int hHint) {
		if (!(container instanceof KeyColumnFigure)) {
			return super.calculatePreferredSize(container, wHint, hHint);
		}
		KeyColumnFigure columnFigure = (KeyColumnFigure) container;
		int width = 0;
		int height = 0;
		int columnWidth = columnFigure.getParent() == null ? 0 : getSiblingMaxWidth(columnFigure);
		for (IFigure child : (List<IFigure>) columnFigure.getChildren()) {
			Dimension preferredSize = child.getPreferredSize();
			// Each child takes at least the sibling column width. GAP follows every child, the
			// last one too, so widths 40 and 60 with a narrower column width give 124.
			width += Math.max(preferredSize.width, columnWidth) + GAP;
			height = Math.max(height, preferredSize.height);
		}
		return new Dimension(width, height);
	}

	/**
	 * @see org.eclipse.draw2d.LayoutManager#layout(org.eclipse.draw2d.IFigure)
	 */
	public void layout(IFigure parent) {
		// Other parents are left as they are.
		if (!(parent instanceof KeyColumnFigure)) {
			return;
		}
		KeyColumnFigure columnFigure = (KeyColumnFigure) parent;
		int x = 0;
		int y = 0;
		// Children are stepped by the widest aligned figure among all KeyColumnFigure siblings, so
		// items line up across columns. With width 50 they start at 0, 62 and 124, each at its own
		// preferred size.
		int columnWidth = getSiblingMaxWidth(columnFigure);
		for (IFigure child : (List<IFigure>) columnFigure.getChildren()) {
			Rectangle bounds = child.getBounds().getCopy();
			Dimension preferredSize = child.getPreferredSize();
			bounds.y = y;
			bounds.x = x;
			bounds.width = preferredSize.width;
			bounds.height = preferredSize.height;
			x += columnWidth + GAP;
			child.setBounds(bounds);
		}
	}

	private int getSiblingMaxWidth(KeyColumnFigure figure) {
		int width = 0;
		// Needs a parent, and every KeyColumnFigure sibling needs an aligned figure.
		for (Object object : figure.getParent().getChildren()) {
			if (object instanceof KeyColumnFigure) {
				KeyColumnFigure siblingColumn = (KeyColumnFigure) object;
				width = Math.max(width, siblingColumn.getAlignedFigure().getPreferredSize()
						.width);
			}
		}
		return width;
	}
}
