/*
 * A Draw2D figure that places a text label beside a content figure and draws no shape of its own.
 * position chooses the arrangement: 1 and 4 stack the two vertically, and 8 and 16 place them side
 * by side, with gap pixels between them. calculateSize derives the size from the label and content
 * sizes plus insets, and caches it in prefSize and minSize until invalidate. layout calls
 * refreshLayout, which sets each part's main-axis coordinate, aligns the cross axis, then shifts
 * both by a share of the spare space chosen by areaAlignment.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class LabelledFigure extends ShapeFigureBase {
	public DiagramLabel2 label;

	public IFigure content;

	/**
	 * The default 1 puts the content above the label. Values other than 1, 4, 8 and 16 are sized
	 * like a stack, but computeLocations leaves both parts at the origin.
	 */
	private int position = 1;

	/**
	 * Passed to the label, and also used by alignContents to place the label across the main axis.
	 */
	private int textAlignment = 2;

	private Point labelLocation;

	/**
	 * Chooses what share of the difference between the actual and preferred size is added to both
	 * parts' locations in refreshLayout.
	 */
	private int areaAlignment = 2;

	private int contentAlignment = 2;

	private Point contentLocation;

	/**
	 * Pixels between content and label. Both constructors set it to 3, and it counts as 0 when the
	 * content or label is missing or the label text is empty.
	 */
	private int gap;

	/**
	 * setContent runs before add(label), so the content is the first child and the label is
	 * painted over it where they overlap.
	 */
	public LabelledFigure(IFigure contentFigure) {
		label = new DiagramLabel2();
		gap = 3;
		setContent(contentFigure);
		if (label != null) {
			add(label);
			label.setLabelAlignment(textAlignment);
		}
	}

	public void fillShape(Graphics graphics) {
	}

	public void outlineShape(Graphics graphics) {
	}

	/**
	 * The content is sized first because calculateSize reads the content's current size, not its
	 * preferred size. The figure's own preferred size is correct only after that.
	 */
	public void updateSizes() {
		if (content != null)
			content.setSize(content.getPreferredSize(-1, -1));
		if (label != null)
			label.setSize(label.getPreferredSize(-1, -1));
		setSize(getPreferredSize(-1, -1));
	}

	/**
	 * labelText must not be null, because setText calls equals on it.
	 */
	public LabelledFigure(String labelText, IFigure contentFigure) {
		label = new DiagramLabel2();
		gap = 3;
		setContent(contentFigure);
		if (label != null) {
			add(label);
			label.setLabelAlignment(textAlignment);
		}
		setText(labelText);
	}

	public int getPosition() {
		return position;
	}

	/**
	 * The first result is cached in minSize and returned for any later hints. It is the union of
	 * the layout manager's minimum and the label's minimum laid out with the content and insets.
	 */
	public Dimension getMinimumSize(int wHint, int hHint) {
		if (minSize != null)
			return minSize;
		minSize = new Dimension();
		if (getLayoutManager() != null)
			minSize.setSize(getLayoutManager().getMinimumSize(this, wHint,
					hHint));
		Dimension labelSize = label.getMinimumSize(wHint, hHint);
		Dimension newMinimumSize = calculateSize(labelSize);
		Insets insets = getInsets();
		newMinimumSize.expand(insets.getWidth(), insets.getHeight());
		minSize.union(newMinimumSize);
		return minSize;
	}

	/**
	 * When wHint is narrower than the preferred width, the width is clamped to wHint but never
	 * below the minimum width. For example, with a preferred width of 120 and a minimum of 80,
	 * wHint 100 gives 100 and wHint 50 gives 80.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (prefSize == null) {
			Dimension labelSize = getLabelPreferredSize();
			prefSize = calculateSize(labelSize);
			Insets insets = getInsets();
			prefSize.expand(insets.getWidth(), insets.getHeight());
			if (getLayoutManager() != null)
				prefSize.union(getLayoutManager().getPreferredSize(this, wHint,
						hHint));
		}
		if (wHint >= 0 && wHint < prefSize.width) {
			Dimension minimumSize = getMinimumSize(wHint, hHint);
			Dimension result = prefSize.getCopy();
			result.width = Math.min(result.width, wHint);
			result.width = Math.max(minimumSize.width, result.width);
			return result;
		}
		return prefSize;
	}

	/**
	 * For position 8, content 40x20, label 60x15 and gap 3, the result is 103x20. A stacked
	 * position gives 60x38. The gap is dropped here when the text is empty, while computeLocations
	 * drops it when label.isBlank().
	 */
	public Dimension calculateSize(Dimension labelSize) {
		int localGap = gap;
		if (content == null || getText().equals(""))
			localGap = 0;
		Dimension size = new Dimension(0, 0);
		Dimension contentSize = getContentSize();
		switch (position) {
		case 8: // '\b'
		case 16: // '\020'
			size.width = contentSize.width + localGap + labelSize.width;
			size.height = Math.max(contentSize.height, labelSize.height);
			break;

		case 1: // '\001'
		case 4: // '\004'
		default:
			size.width = Math.max(contentSize.width, labelSize.width);
			size.height = contentSize.height + localGap + labelSize.height;
			break;
		}
		return size;
	}

	/**
	 * 8 aligns to the top inset and 32 to the bottom inset. Any other value centers the part in
	 * the bounds without regard to insets.
	 */
	private void alignVertically(Point point, Dimension size, int align) {
		Insets insets = getInsets();
		switch (align) {
		case 8: // '\b'
			point.y = insets.top;
			return;

		case 32: // ' '
			point.y = (bounds.height - size.height) - insets.bottom;
			return;
		}
		point.y = (bounds.height - size.height) / 2;
	}

	/**
	 * 1 aligns to the left inset and 4 to the right inset. Any other value centers the part in the
	 * bounds without regard to insets.
	 */
	private void alignHorizontally(Point point, Dimension size, int align) {
		Insets insets = getInsets();
		switch (align) {
		case 1: // '\001'
			point.x = insets.left;
			return;

		case 4: // '\004'
			point.x = (bounds.width - size.width) - insets.right;
			return;
		}
		point.x = (bounds.width - size.width) / 2;
	}

	/**
	 * Only the cross axis is set here: side-by-side positions align vertically and stacked ones
	 * horizontally. Other positions keep the coordinates from computeLocations.
	 */
	private void alignContents() {
		switch (position) {
		case 8: // '\b'
		case 16: // '\020'
			alignVertically(labelLocation, getLabelSize(), textAlignment);
			alignVertically(contentLocation, getContentSize(), contentAlignment);
			break;

		case 1: // '\001'
		case 4: // '\004'
			alignHorizontally(labelLocation, getLabelSize(), textAlignment);
			alignHorizontally(contentLocation, getContentSize(),
					contentAlignment);
			break;
		}
	}

	/**
	 * New points are created on each call, so alignment always starts from zeroed coordinates.
	 * Example: size 200x50, preferred 120x50, areaAlignment 2 and position 8 give delta 80x0
	 * scaled to 40x0, so both parts move 40 pixels right. A stacked position would zero that width
	 * shift.
	 */
	public void refreshLayout() {
		labelLocation = new Point();
		contentLocation = new Point();
		computeLocations();
		alignContents();
		Dimension delta = getSize().getDifference(getPreferredSize());
		switch (areaAlignment) {
		case 2: // '\002'
		default:
			delta.scale(0.5D);
			break;

		case 4: // '\004'
			delta.scale(1.0D);
			break;

		case 1: // '\001'
			delta.scale(0.0D);
			break;

		case 8: // '\b'
			delta.height = 0;
			delta.scale(0.5D);
			break;

		case 32: // ' '
			// The height share is doubled before halving, so case 32 keeps the full vertical
			// difference and half the horizontal one.
			delta.height = delta.height *= 2;
			delta.scale(0.5D);
			break;
		}
		// The shift is kept only along the main axis; the cross axis was already placed by
		// alignContents.
		switch (position) {
		case 8: // '\b'
		case 16: // '\020'
			delta.height = 0;
			break;

		case 1: // '\001'
		case 4: // '\004'
			delta.width = 0;
			break;
		}
		labelLocation.translate(delta);
		contentLocation.translate(delta);
		if (label != null)
			label.setLocation(labelLocation);
		if (content != null)
			content.setLocation(contentLocation);
	}

	/**
	 * Sets only the main-axis coordinate of each part, in order along that axis with the gap
	 * between them. The other coordinate stays 0 for alignContents.
	 */
	private void computeLocations() {
		int localGap = gap;
		if (content == null || label == null || label.isBlank())
			localGap = 0;
		Insets insets = getInsets();
		switch (position) {
		case 8: // '\b'
			contentLocation.x = insets.left;
			labelLocation.x = getContentSize().width + localGap + insets.left;
			break;

		case 16: // '\020'
			labelLocation.x = insets.left;
			contentLocation.x = getLabelSize().width + localGap + insets.left;
			break;

		case 1: // '\001'
			labelLocation.y = getContentSize().height + localGap + insets.top;
			contentLocation.y = insets.top;
			break;

		case 4: // '\004'
			labelLocation.y = insets.top;
			contentLocation.y = getLabelSize().height + localGap + insets.top;
			break;
		}
	}

	/**
	 * Without a label, this returns the shared Dimension.SINGLETON set to zero. The next such call
	 * overwrites it, so callers must use the value at once and not keep it.
	 */
	private Dimension getLabelSize() {
		if (label == null) {
			Dimension.SINGLETON.width = 0;
			Dimension.SINGLETON.height = 0;
			return Dimension.SINGLETON;
		} else {
			return label.getSize();
		}
	}

	private Dimension getLabelPreferredSize() {
		if (label == null) {
			Dimension.SINGLETON.width = 0;
			Dimension.SINGLETON.height = 0;
			return Dimension.SINGLETON;
		} else {
			return label.getPreferredSize();
		}
	}

	private Dimension getContentSize() {
		if (content == null) {
			Dimension.SINGLETON.width = 0;
			Dimension.SINGLETON.height = 0;
			return Dimension.SINGLETON;
		} else {
			return content.getSize();
		}
	}

	/**
	 * Only refreshLayout recreates these points, so any code that reads them must run after it.
	 */
	private void clearCache() {
		labelLocation = null;
		contentLocation = null;
	}

	/**
	 * Replacing the content removes the old child before the new one is added as the last child.
	 * Passing the current content does nothing.
	 */
	public void setContent(IFigure newContent) {
		if (content == newContent)
			return;
		if (content != null)
			remove(content);
		add(newContent);
		content = newContent;
		repaint();
	}

	/**
	 * Child bounds are relative to this figure, so they are translated by its own x and y. Without
	 * a label, the result is an empty rectangle at the figure's location.
	 */
	public Rectangle getLabelBounds() {
		Rectangle result = getBounds();
		if (label == null) {
			result = result.getCopy();
			result.width = 0;
			result.height = 0;
			return result;
		} else {
			Rectangle bounds = label.getBounds().getCopy();
			bounds.translate(result.x, result.y);
			return bounds;
		}
	}

	@Override
	public Rectangle getTextBounds() {
		// The text bounds reported here are the content figure's bounds, not the label's.
		return getContentBounds();
	}

	public Rectangle getContentBounds() {
		Rectangle result = getBounds();
		if (content == null) {
			result = result.getCopy();
			result.width = 0;
			result.height = 0;
			return result;
		} else {
			Rectangle bounds = content.getBounds().getCopy();
			bounds.translate(result.x, result.y);
			return bounds;
		}
	}

	/**
	 * Drops the cached sizes and locations and invalidates both children, so the next size query
	 * recomputes everything.
	 */
	public void invalidate() {
		prefSize = null;
		minSize = null;
		clearCache();
		label.invalidate();
		if (content != null)
			content.invalidate();
		super.invalidate();
	}

	/**
	 * Alignment changes move parts inside the current size, so a relayout and repaint are done at
	 * once without revalidating.
	 */
	public void setContentAlignment(int align) {
		if (contentAlignment == align)
			return;
		contentAlignment = align;
		clearCache();
		refreshLayout();
		repaint();
	}

	/**
	 * Revalidates because the gap changes the computed size.
	 */
	public void setGap(int value) {
		if (gap == value) {
			return;
		} else {
			gap = value;
			repaint();
			revalidate();
			return;
		}
	}

	public void setAreaAlignment(int align) {
		if (areaAlignment == align)
			return;
		areaAlignment = align;
		clearCache();
		refreshLayout();
		repaint();
	}

	/**
	 * The label keeps the larger of its current and preferred size in each dimension; for example,
	 * 50x15 current and 70x12 preferred give 70x15. Clearing prefSize lets the following
	 * revalidate recompute the figure's size.
	 */
	public void setText(String text) {
		if (!text.equals(label.getText())) {
			prefSize = null;
			Dimension size = label.getSize();
			label.setText(text);
			Dimension labelSize = label.getPreferredSize();
			size.union(labelSize);
			label.setSize(size);
			revalidate();
			repaint();
		}
	}

	public String getText() {
		if (label == null)
			return "";
		else
			return label.getText();
	}

	/**
	 * Positions the parts again at once after the font change.
	 */
	public void setFont(Font f) {
		label.setFont(f);
		refreshLayout();
		repaint();
	}

	@Override
	protected void layout() {
		super.layout();
		refreshLayout();
	}

	public void setTextAlignment(int align) {
		if (textAlignment == align) {
			return;
		} else {
			textAlignment = align;
			clearCache();
			refreshLayout();
			repaint();
			return;
		}
	}

	/**
	 * Revalidates because position changes both the computed size and the arrangement.
	 */
	public void setPosition(int value) {
		if (position == value) {
			return;
		} else {
			position = value;
			revalidate();
			repaint();
			return;
		}
	}

	public IFigure getContent() {
		return content;
	}
}
