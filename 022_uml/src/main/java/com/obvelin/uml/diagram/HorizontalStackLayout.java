package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class HorizontalStackLayout extends AbstractLayout3 {

	/** Singleton instance */
	public static final HorizontalStackLayout INSTANCE = new HorizontalStackLayout();

	/** Horizontal space between cells */
	private static final int GAP = 12;

	private HorizontalStackLayout() {
	}

	/**
	 * Calculates and returns the preferred size of the given figure
	 * 
	 * @param figure
	 *            the figure
	 * @param wHint
	 *            width hint
	 * @param hHint
	 *            height hint
	 * @return the preferred size
	 */
	@Override
	public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		// Other figures fall back to the superclass; hints are ignored.
		if (!(figure instanceof ColumnFigure)) {
			return super.calculatePreferredSize(figure, wHint, hHint);
		}
		ColumnFigure container = (ColumnFigure) figure;

		int height = 0;
		int width = 0;

		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Dimension size = child.getPreferredSize();

			// GAP follows every child, the last included: widths 40 and 60 give 40+12+60+12 = 124.
			width += size.width + GAP;
			height = Math.max(height, size.height);
		}

		Dimension prefSize = new Dimension(width, height);
		return prefSize;
	}

	/**
	 * Returns the preferred size of the given figure
	 * 
	 * @param figure
	 *            the figure
	 * @param wHint
	 *            an suggested width
	 * @param hHint
	 *            a suggested height
	 * @return a Dimension
	 */
	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
		return calculatePreferredSize(figure, wHint, hHint);
	}

	/**
	 * Lays out the parent children when invoked
	 * 
	 * @param figure
	 *            the parent
	 */
	@Override
	public void layout(IFigure figure) {
		if (!(figure instanceof ColumnFigure)) {
			return;
		}
		ColumnFigure container = (ColumnFigure) figure;

		int x = 0;
		// Every column advances by the widest sibling content, so columns line up; with a max of
		// 80 children sit at x = 0, 92, 184.
		int maxWidth = maxChildWidth(container);

		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Rectangle cRect = child.getBounds().getCopy();
			Dimension size = child.getPreferredSize();

			cRect.y = 0;
			cRect.x = x;
			cRect.width = size.width;
			cRect.height = size.height;

			// place next element at the max width + GAP
			x += maxWidth + GAP;

			child.setBounds(cRect);
		}
	}

	/**
	 * Returns the widest preferred width among the sibling columns
	 * 
	 * @param source
	 *            the column
	 * @return the max width
	 */
	private int maxChildWidth(ColumnFigure source) {
		int maxWidth = 0;
		// Scans the column's siblings, so the column needs a parent, and only ColumnFigure
		// siblings count.
		for (Iterator i = source.getParent().getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof ColumnFigure) {
				ColumnFigure column = (ColumnFigure) child;
				maxWidth = Math.max(maxWidth, column.getContentsFigure().getPreferredSize().width);
			}
		}
		return maxWidth;
	}

}
