/*
 * Measures and places a package figure's labels and element markers, in one of two modes chosen by
 * the figure's collapsed flag. When collapsed, the preferred size encloses the markers after
 * shifting them inside the body insets, and layout stacks the visible labels from the top. When
 * expanded, labels stack below the stored default size and follow their text alignment. Measuring
 * and layout also store a default size on the figure: always when measuring a collapsed figure,
 * otherwise only when it is frozen.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The PackageLayout handles laying out the children of a package.
 */
public class PackageLayout extends AbstractLayout3 {
	/**
	 * Extra height added when the figure is frozen, and the height of the default size recorded
	 * for an expanded figure.
	 */
	private static final int ROW_HEIGHT = 18;
	private static final int MAX_LABEL_HEIGHT = 60;
	public Insets labelInsets = new Insets(2, 5, 2, 5);
	public Insets bodyInsets = new Insets(7, 8, 7, 8);
	/** The Constant NONE. */
	public static final int NONE = 0;
	/**
	 * Minimum preferred size; it is static and mutable, so a change applies to every
	 * PackageLayout.
	 */
	public static Dimension defaultSize = new Dimension(80, 60);
	public PackageEditModel editModel;
	
	/**
	 * Instantiates a new package layout.
	 * @param model 
	 */
	public PackageLayout(PackageEditModel model) {
		this.editModel = model;
	}
	
	@Override
	public Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		if(!(container instanceof ResizableFigure)){
			return super.calculatePreferredSize(container, wHint, hHint);
		}
		
		ResizableFigure pf = ((ResizableFigure)container);
		Rectangle area = null;
		int width = 0;
		int height = 0;

		List children = pf.getChildren();
		boolean collapsed = pf.isCollapsed();

		Dimension size2 = this.editModel.getSize2();
		// A collapsed package is sized to the union of its element markers' bounds.
		if (collapsed) {
			int size = children.size();
			for (int i = 0; i < size; i++) {
				IFigure f = (IFigure) children.get(i);
				if (f instanceof ElementMarker) {
					Rectangle r = f.getBounds();
					if (area == null)
						area = r.getCopy();
					else
						area.union(r);
				}
			}
			if (area == null)
				area = new Rectangle(0, 0, 0, 0);
			Rectangle rect = new Rectangle(0, 0, 0, 0);
			int y = 0;
			
			// default size
			IFigure[] labels = pf.getFigures();
			// Recorded on every collapsed measure, not only when frozen, and built from the
			// labels' current bounds.
			pf.setDefaultSize(calculateStackedSize(labels, 0, collapsed));
			width += labelInsets.left + labelInsets.right;
			height += bodyInsets.bottom + bodyInsets.top;

			Point p = new Point(0, 0);
			// This shift moves the markers below the vertical total of the body insets and right
			// of the left inset. For example, a marker union at (2,5) gets p=(6,9) and moves to
			// (8,14).
			if (area.y < height)
				p.y = height - area.y;
			if (area.x < bodyInsets.left)
				p.x = bodyInsets.left - area.x;
			for (int i = 0; i < size; i++) {
				IFigure f = (IFigure) children.get(i);
				if (f instanceof ElementMarker) {
					Rectangle r = f.getBounds().getCopy();
					r.translate(p);
					f.setLocation(r.getLocation());
				}
			}
			area.translate(p);

			area.union(rect);
			width = Math.max(width, area.width + bodyInsets.left
					+ bodyInsets.right);
			height += area.height + bodyInsets.bottom;
			y = Math.max(defaultSize.height, height);
			int n = Math.max(defaultSize.width, width);
			// Both axes are raised to at least defaultSize, which is 80 by 60 unless it has been
			// changed.
			return new Dimension(n, y);
		}

		IFigure[] labels = pf.getFigures();
		int len = labels.length;

		for (int i = 0; i < len; i++) {
			// Every figure from getFigures must be a Label here, or the cast throws; measuring
			// also resizes each label to its preferred size.
			Label l = (Label) labels[i];
			if (!l.isVisible())
				continue;
			Dimension d = l.getPreferredSize();

			l.setSize(d);
			width = Math.max(d.width, width);
			height += d.height;
			height += NONE;
		}
		height += bodyInsets.top + bodyInsets.bottom;
		width += bodyInsets.left + bodyInsets.right;
		int width2 = 0;
		if (pf.isFrozen()) {
			height += ROW_HEIGHT;

			// default size
			height = Math.max(defaultSize.height, height);
			width = Math.max(defaultSize.width, width);
			pf.setDefaultSize(calculateStackedSize(labels, width, collapsed));
			// Height that keeps size2's aspect ratio at this width, capped at MAX_LABEL_HEIGHT.
			// For example, width 80 with size2 100 by 50 gives 40. size2's width must be non-zero,
			// since integer division by zero throws.
			width2 = width * size2.height / size2.width;
			if (width2 > MAX_LABEL_HEIGHT)
				width2 = MAX_LABEL_HEIGHT;
		}
		
		// When not frozen, width2 stays 0 and neither axis is raised to the default minimum.
		return new Dimension(width, Math.max(height, width2));
	}
	
	/**
	 * Calculate preferred size, only used to freeze.
	 * 
	 * @param labels
	 *            the labels
	 * @return the dimension
	 */
	private Dimension calculateStackedSize(IFigure[] labels, int w, boolean collapsed) {
		if (collapsed) {
			int totalWidth = 0;
			int totalHeight = 0;
			int count = 0;
			for (int i = 0; i < labels.length; i++) {
				Rectangle d = labels[i].getBounds();
				if (d.isEmpty())
					continue;
				totalWidth = Math.max(totalWidth, d.width);
				totalHeight += d.height;
				count++;
			}
			if (count != 0)
				totalHeight += NONE * (count - 1);
			return new Dimension(totalWidth, totalHeight);
		}
		// In the expanded case the result is the scaled width, truncated to int, by one row. For
		// example, w 80 and scale 1.5 give 120 by 18.
		return new Dimension((int) (w * editModel.getScale()), ROW_HEIGHT);
	}
	
	/**
	 * @see org.eclipse.draw2d.LayoutManager#layout(IFigure)
	 */
	@Override
	public void layout(IFigure container) {
		if(!(container instanceof ResizableFigure)){
			super.layout(container);
			return;
		}
		Point origin = getOrigin(container);
		ResizableFigure pf = ((ResizableFigure) container);
		int spacing = pf instanceof SpacedFigure ? ((SpacedFigure) pf)
				.getSpacing() : 0;
		// The client area is the bounds size less the spacing once on each axis; it is used for
		// centre and right alignment.
		Dimension clientArea = container.getBounds().getSize().getExpanded(-spacing, -spacing);

		pf.getChildren();
		boolean collapsed = pf.isCollapsed();

		// Collapsed: stack the visible labels from the top
		if (collapsed) {
			int width = 0;
			int height = 0;
			int y = labelInsets.top;
			IFigure labels[];
			int len = (labels = pf.getFigures()).length;
			for (int i = 0; i < len; i++) {
				IFigure child = labels[i];
				if (!child.isVisible())
					continue;
				Dimension d = child.getPreferredSize();
				child.setBounds(new Rectangle(labelInsets.left, y, d.width,
						d.height));
				width = Math.max(d.width, width);
				y += d.height;
			}

			// default size
			if (pf.isFrozen()) {
				if (len > 1)
					y += NONE * (len - 1);
				width += labelInsets.left + labelInsets.right;
				y += bodyInsets.bottom;
				pf.setDefaultSize(new Dimension(width, y));
			}

			// These two layouts run on the same container after the labels are placed, in this
			// order.
			BoundsConstraintLayout.INSTANCE5.layout(container);
			DistanceLayout.INSTANCE3.layout(container);
			return;
		}

		// y starts below the default size area
		int y = pf.getDefaultSize().height + bodyInsets.top + origin.y;

		IFigure figures[];
		int len = (figures = pf.getFigures()).length;
		if (len > 0) {
			int lastIdx = len - 1;

			for (int i = 0; i < len; i++) {
				Label l = (Label) figures[i];
				if (!l.isVisible())
					continue;
				l.setSize(l.getPreferredSize());
				Rectangle labelBounds = l.getBounds();
				int leftIndent = labelInsets.left;
				if (l.getTextAlignment() == PositionConstants.CENTER)
					leftIndent = (clientArea.width - labelBounds.width) / 2;
				if (l.getTextAlignment() == PositionConstants.RIGHT)
					leftIndent = clientArea.width - labelBounds.width;
				l.setLocation(new Point(leftIndent, y));
				y += labelBounds.height;
				y += NONE;

				if (i != lastIdx)
					y += NONE;
			}

		}

		// default size
		if (pf.isFrozen()) {
			// The starting y used the default size stored by an earlier pass; a frozen pass
			// replaces it here, which affects the next layout.
			Dimension size = calculateStackedSize(figures, pf.getBounds().width, false);
			pf.setDefaultSize(size);
		}
	}
}
