package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class HorizontalRowLayout extends AbstractFigureLayout {

	/**
	 * A singleton instance.
	 */
	public static final HorizontalRowLayout INSTANCE = new HorizontalRowLayout();

	/** distance on x-axis in between children. */
	private static final int GAP = 12;

	/**
	 * Hidden constructor.
	 */
	private HorizontalRowLayout() {
		// hide me
	}

	@Override
	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return calculatePreferredSize(container, wHint, hHint);
	}

	/**
	 * Calculate my preferred size.
	 * 
	 * @param container
	 *            the parent container.
	 * @param wHint
	 *            the width hint.
	 * @param hHint
	 *            the height hint.
	 * @return Returns the preferred size.
	 */
	@Override
	public Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		// Figures other than LabelFigure use the superclass size.
		if (!(container instanceof LabelFigure))
			return super.calculatePreferredSize(container, wHint, hHint);

		int width = 0;
		int height = 0;

		LabelFigure diffFig = (LabelFigure) container;

		for (Object element : diffFig.getChildren()) {
			IFigure child = (IFigure) element;
			Dimension d = child.getPreferredSize();

			// don't ask for width or height hints on children

			width += (d.width + GAP);
			// The height is that of the tallest child.
			height = Math.max(height, d.height);
		}

		return new Dimension(width, height);
	}

	@Override
	public void layout(IFigure container) {
		// Only LabelFigure containers are laid out; any other container is left untouched.
		if (!(container instanceof LabelFigure))
			return;

		int x = 0;
		LabelFigure diffFig = (LabelFigure) container;
		int maxChildWidth = getMaxChildWidth(diffFig);
		for (Object element : diffFig.getChildren()) {
			IFigure child = (IFigure) element;
			Rectangle bounds = child.getBounds().getCopy();

			Dimension d = child.getPreferredSize();
			bounds.y = 0;
			bounds.x = x;
			bounds.width = d.width;
			bounds.height = d.height;

			// Each step uses the widest label among sibling LabelFigures, not this child's width.
			// With a maximum of 80, x runs 0, 92, 184.
			x += (maxChildWidth + GAP);
			child.setBounds(bounds);
		}
	}

	private int getMaxChildWidth(LabelFigure diffFig) {
		int max = 0;
		// The container must have a parent, since the widths are read from its siblings.
		for (Object obj : diffFig.getParent().getChildren()) {
			if (obj instanceof LabelFigure) {
				max = Math.max(max, ((LabelFigure) obj).getLabel().getPreferredSize().width);
			}
		}
		return max;
	}
}
