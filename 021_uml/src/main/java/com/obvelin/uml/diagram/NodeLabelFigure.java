/*
 * Draw2d figure that lays out a text label and an optional content figure in a row or a column,
 * with a gap between them; its own fillShape and outlineShape paint nothing. Sizes come from
 * computeSize over the children plus insets and stay cached in prefSize and minSize until
 * invalidate clears them. layout runs the superclass first, then layoutChildren places each child
 * on the main axis, aligns it on the cross axis and shifts both to share leftover space.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class NodeLabelFigure extends ColorBlender {

	/**
	 * Field initialisers have already run at this point, so label exists and is added after the
	 * content figure.
	 */
	public NodeLabelFigure(IFigure iFigure) {
		super();
		setContentFigure(iFigure);
		if (label != null) {
			add(label);
			label.setLabelAlignment(labelAlignment);
		}
	}

	public void fillShape(Graphics graphics) {
	}

	public void outlineShape(Graphics graphics) {
	}

	/**
	 * Children are sized first because computeSize reads the content figure's current size, and
	 * this figure's preferred size depends on it.
	 */
	public void updateSizes() {
		if (contentFigure != null) {
			contentFigure.setSize(contentFigure.getPreferredSize(-1, -1));
		}
		if (label != null) {
			label.setSize(label.getPreferredSize(-1, -1));
		}
		setSize(getPreferredSize(-1, -1));
	}

	public NodeLabelFigure(String label, IFigure iFigure) {
		this(iFigure);
		setLabelText(label);
	}

	public ElementFigure label = new ElementFigure();
	public IFigure contentFigure;
	/**
	 * LEFT and RIGHT stack the children (LEFT puts content above the label, RIGHT the label above
	 * content), while WEST and EAST put them in a row, WEST with content first and EAST with the
	 * label first.
	 */
	private int layoutMode = PositionConstants.LEFT;
	private int labelAlignment = 2;
	private Point labelLocation;
	/**
	 * contentAlignment sets how much of the leftover space both children are shifted by.
	 * labelVAlignment is the content figure's cross-axis alignment, and labelAlignment is the
	 * label's.
	 */
	private int contentAlignment = 2;
	private int labelVAlignment = 2;
	
	private Point contentLocation;
	private int gap = 3;

	public int getLayoutMode() {
		return layoutMode;
	}

	/**
	 * The result is cached in minSize whatever hints are passed.
	 */
	public Dimension getMinimumSize(int wHint, int hHint) {
		if (minSize != null)
			return minSize;
		minSize = new Dimension();
		if (getLayoutManager() != null) {
			minSize.setSize(getLayoutManager().getMinimumSize(this, wHint, hHint));
		}
		Dimension d = computeSize(label.getMinimumSize(wHint, hHint));
		Insets i = getInsets();
		d.expand(i.getWidth(), i.getHeight());
		minSize.union(d);
		return minSize;
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		if (prefSize == null) {
			prefSize = computeSize(getLabelPreferredSize());
			Insets i = getInsets();
			prefSize.expand(i.getWidth(), i.getHeight());
			if (getLayoutManager() != null)
				prefSize.union(getLayoutManager().getPreferredSize(this, wHint, hHint));
		}
		// A width hint below the preferred width returns a narrowed copy, floored at the minimum
		// width: with preferred width 80 and minimum 30, a hint of 50 gives 50 and a hint of 20
		// gives 30.
		if (wHint >= 0 && wHint < prefSize.width) {
			Dimension min = getMinimumSize(wHint, hHint);
			Dimension d = prefSize.getCopy();
			d.width = Math.min(d.width, wHint);
			d.width = Math.max(min.width, d.width);
			return d;
		}
		return prefSize;
	}

	public Dimension computeSize(Dimension labelSize) {
		Dimension d = new Dimension(0, 0);
		Dimension contentSize = getContentSize();
		// The gap counts only when there is a content figure and the label text is not empty. With
		// content 16x16, label 40x12 and gap 3, WEST or EAST gives 59x16 and any other mode gives
		// 40x31.
		int g = gap;
		if (contentFigure == null || getLabelText().equals(""))
			g = 0;
		if (layoutMode == PositionConstants.WEST
				|| layoutMode == PositionConstants.EAST) {
			d.width = contentSize.width + g + labelSize.width;
			d.height = Math.max(contentSize.height, labelSize.height);
		} else {
			d.width = Math.max(contentSize.width, labelSize.width);
			d.height = contentSize.height + g + labelSize.height;
		}
		return d;
	}

	private void alignVertically(Point loc, Dimension d, int align) {
		Insets insets = getInsets();
		switch (align) {
		case PositionConstants.TOP:
			loc.y = insets.top;
			break;
		case PositionConstants.BOTTOM:
			loc.y = bounds.height - d.height - insets.bottom;
			break;
		default:
			loc.y = (bounds.height - d.height) / 2;
		}
	}

	private void alignHorizontally(Point loc, Dimension d, int align) {
		Insets insets = getInsets();
		switch (align) {
		case PositionConstants.LEFT:
			loc.x = insets.left;
			break;
		case PositionConstants.RIGHT:
			loc.x = bounds.width - d.width - insets.right;
			break;
		default:
			loc.x = (bounds.width - d.width) / 2;
		}
	}

	private void alignChildren() {
		switch (layoutMode) {
		case PositionConstants.LEFT:
		case PositionConstants.RIGHT:
			alignHorizontally(labelLocation, getLabelSize(), labelAlignment);
			alignHorizontally(contentLocation, getContentSize(), labelVAlignment);
			break;
		case PositionConstants.WEST:
		case PositionConstants.EAST:
			alignVertically(labelLocation, getLabelSize(), labelAlignment);
			alignVertically(contentLocation, getContentSize(), labelVAlignment);
		}
	}

	private void layoutChildren() {
		labelLocation = new Point();
		contentLocation = new Point();
		positionFigures();
		alignChildren();
		// diff is the space beyond the preferred size. contentAlignment picks the share of it to
		// shift by, and the next switch keeps only the main-axis part. A size of 100x60 over a
		// preferred 60x40 with CENTER gives 20x10, and LEFT mode then shifts by (0,10).
		Dimension diff = getSize().getDifference(getPreferredSize());
		switch (contentAlignment) {
		case PositionConstants.LEFT:
			diff.scale(0);
			break;
		case PositionConstants.RIGHT:
			diff.scale(1);
			break;
		case PositionConstants.BOTTOM:
			// Doubling the height before halving applies the full extra height but only half the
			// extra width.
			diff.height *= 2;
			diff.scale(0.5);
			break;
		case PositionConstants.TOP:
			// There is no break here: after dropping the height, TOP falls into CENTER, which
			// halves the width.
			diff.height = 0;
		case PositionConstants.CENTER:
			diff.scale(0.5);
			break;
		default:
			diff.scale(0.5);
		}
		switch (layoutMode) {
		case PositionConstants.WEST:
		case PositionConstants.EAST:
			diff.height = 0;
			break;
		case PositionConstants.LEFT:
		case PositionConstants.RIGHT:
			diff.width = 0;
		}
		labelLocation.translate(diff);
		contentLocation.translate(diff);
		if (label != null)
			label.setLocation(labelLocation);
		if (contentFigure != null)
			contentFigure.setLocation(contentLocation);
	}

	private void positionFigures() {
		// Here the gap is dropped when the content figure or the label is missing, or when the
		// label reports itself empty.
		int g = gap;
		if ((contentFigure == null || label == null || label.isEmpty()))
			g = 0;
		Insets insets = getInsets();
		switch (layoutMode) {
		case PositionConstants.LEFT:
			labelLocation.y = getContentSize().height + g + insets.top;
			contentLocation.y = insets.top;
			break;
		case PositionConstants.RIGHT:
			labelLocation.y = insets.top;
			contentLocation.y = getLabelSize().height + g + insets.top;
			break;
		case PositionConstants.WEST:
			contentLocation.x = insets.left;
			labelLocation.x = getContentSize().width + g + insets.left;
			break;
		case PositionConstants.EAST:
			labelLocation.x = insets.left;
			contentLocation.x = getLabelSize().width + g + insets.left;
		}
	}

	private Dimension getLabelSize() {
		if (label == null) {
			Dimension d = Dimension.SINGLETON;
			d.width = d.height = 0;
			return d;
		}
		return label.getSize();
	}

	private Dimension getLabelPreferredSize() {
		if (label == null) {
			Dimension d = Dimension.SINGLETON;
			d.width = d.height = 0;
			return d;
		}
		return label.getPreferredSize();
	}

	private Dimension getContentSize() {
		if (contentFigure == null) {
			Dimension d = Dimension.SINGLETON;
			d.width = d.height = 0;
			return d;
		}
		return contentFigure.getSize();
	}

	private void clearCachedLocations() {
		labelLocation = null;
		contentLocation = null;
	}

	public void setContentFigure(IFigure fig) {
		if (contentFigure == fig)
			return;
		if (contentFigure != null)
			remove(contentFigure);
		add(fig);
		contentFigure = fig;
		repaint();
	}

	public Rectangle getLabelBounds() {
		Rectangle r = getBounds();
		if (label == null) {
			r = r.getCopy();
			r.width = r.height = 0;
			return r;
		}
		// Child locations are computed from the insets, relative to this figure's corner, so
		// adding this figure's location puts the label bounds in the same space as getBounds.
		r = label.getBounds().getCopy();
		r.translate(getBounds().x, getBounds().y);
		return r;
	}

	public Rectangle getContentBounds() {
		return getContentBounds2();
	}

	public Rectangle getContentBounds2() {
		Rectangle r = getBounds();
		if (contentFigure == null) {
			r = r.getCopy();
			r.width = r.height = 0;
			return r;
		}
		r = contentFigure.getBounds().getCopy();
		r.translate(getBounds().x, getBounds().y);
		return r;
	}

	public void invalidate() {
		prefSize = null;
		minSize = null;
		clearCachedLocations();
		label.invalidate();
		if (contentFigure != null)
			contentFigure.invalidate();
		super.invalidate();
	}

	public void setVAlignment(int a) {
		if (labelVAlignment == a)
			return;
		labelVAlignment = a;
		// Alignment does not enter computeSize, so this only re-places the children and repaints,
		// and the size caches are kept.
		clearCachedLocations();
		layoutChildren();
		repaint();
	}

	public void setGap(int gap) {
		if (this.gap == gap)
			return;
		this.gap = gap;
		// The gap changes the computed size, so this method revalidates, whereas the alignment
		// setters only lay the children out again.
		repaint();
		revalidate();
	}

	public void setContentAlignment(int align) {
		if (contentAlignment == align)
			return;
		contentAlignment = align;
		clearCachedLocations();
		layoutChildren();
		repaint();
	}

	public void setLabelText(String s) {
		if(!s.equals(label.getText())){
			prefSize = null;
			// The label grows to the union of its old size and the new text's preferred size and
			// never shrinks here: a 50x12 label stays 50x12 for text that needs 30x12.
			Dimension oldSize = label.getSize();
			label.setText(s);
			Dimension newSize = label.getPreferredSize();
			oldSize.union(newSize);
			label.setSize(oldSize);
			revalidate();
			repaint();
		}
	}

	public String getLabelText() {
		return label == null? "" : label.getText();
	}

	public void setFont(Font f) {
		label.setFont(f);
		layoutChildren();
		repaint();
	}

	protected void layout() {
		super.layout();
		layoutChildren();
	}

	public void setLabelAlignment(int align) {
		if (labelAlignment == align)
			return;
		labelAlignment = align;
		clearCachedLocations();
		layoutChildren();
		repaint();
	}

	public void setLayoutMode(int mode) {
		if (layoutMode == mode)
			return;
		layoutMode = mode;
		revalidate();
		repaint();
	}

	public IFigure getContentFigure() {
		return contentFigure;
	}

}
