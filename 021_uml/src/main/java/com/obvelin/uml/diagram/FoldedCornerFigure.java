/*
 * Draws a note-like shape whose right edge folds inward to a point at mid-height, with stacked
 * shadow outlines and centred text. setBounds rebuilds the cached outline, and fillShape shifts
 * that same point list about while painting, then returns it to where it started. The text size is
 * measured only once a font is set, and both the preferred size and the label position depend on
 * it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class FoldedCornerFigure extends AbstractDiagramShape
	implements PointListProvider, LabeledFigure
{
	/**
	 * Holds the five outline corners; it is shared by painting and getPoints, so any shift made
	 * while painting must be undone before the method returns.
	 */
	private PointList points = new PointList(5);
	private static final int FOLD_SIZE = 10;
	private String text = "";
	private Dimension textSize;

	public void fillShape(Graphics g) {
		Rectangle r = this.bounds.getCopy();
		// The index sets the shadow depth, and the outline is shrunk by depth+1 so the offset
		// shadows stay inside the bounds.
		int depthOffset = getIndex();
		r.resize(-1 - depthOffset, -1 - depthOffset);
		// The shifts add up to nothing: with depth 2 the list moves +3, then -1 in each of the two
		// loop passes, then -1 more, ending at 0.
		this.points.translate(depthOffset + 1, depthOffset + 1);
		Color originalForeground = g.getForegroundColor();
		Color originalBackground = g.getBackgroundColor();
		ColorUtil.lighter(originalForeground);

		// shadow outlines, shaded from the outside in
		for (int i = depthOffset - 1; i >= 0; i--)
		{
			g.setForegroundColor(AbstractDiagramShape.shadeColor(originalBackground, i + 1, depthOffset + 1));
			this.points.translate(-1, -1);
			g.drawPolygon(this.points);
			this.points.translate(-1, 0);
			g.drawPolygon(this.points);
			this.points.translate(1, 0);
		}

		g.setForegroundColor(originalForeground);
		// This final step brings the outline back to its place from updatePoints, so the filled
		// face is drawn over the shadows.
		this.points.translate(-1, -1);
		g.fillPolygon(this.points);
		g.drawPolygon(this.points);
		g.drawText(this.text, getTextLocation());
	}

	public void setBounds(Rectangle rect)
	{
		super.setBounds(rect);
		updatePoints();
	}

	private void updatePoints() {
		Rectangle r = this.bounds.getCopy();
		int depthOffset = getIndex();
		r.resize(-1 - depthOffset, -1 - depthOffset);

		// The fold reaches half the height; bounds (0,0,100,40) at index 0 shrink to 99x39, giving
		// points (0,0), (99,0), (80,19), (99,39), (0,39).
		int foldSize = r.height / 2;
		this.points.removeAllPoints();
		this.points.addPoint(r.x, r.y);
		this.points.addPoint(r.right(), r.y);
		this.points.addPoint(r.right() - foldSize, r.y + foldSize);
		this.points.addPoint(r.right(), r.bottom());
		this.points.addPoint(r.x, r.bottom());
	}

	public Dimension getPreferredSize(int wHint, int hHint)
	{
		if (this.textSize == null)
		{
			// Before a font has let the text be measured, a small fixed size is used.
			return new Dimension(20, 10);
		}
		// Extra width covers the fold, which grows with the current height: text 50x12 with height
		// 40 gives 80x22.
		return this.textSize.getExpanded(10 + this.bounds.height / 2, 10);
	}

	public void outlineShape(Graphics g)
	{
	}

	public void setText(String newMessage)
	{
		// Null is stored as empty text, so the label and the measurement never see null.
		if (newMessage == null) {
			newMessage = "";
		}
		this.text = newMessage;
		refreshTextSize();
	}

	public void setFont(Font f)
	{
		super.setFont(f);
		refreshTextSize();
	}

	private void refreshTextSize() {
		// With no font yet, textSize stays null until setFont measures the text.
		if (getFont() != null)
			this.textSize = FigureUtilities.getTextExtents(this.text, getFont());
	}

	public PointList getPoints()
	{
		return this.points;
	}

	private Point getTextLocation() {
		if (this.textSize == null)
			refreshTextSize();
		Rectangle r = this.bounds;
		int depthOffset = 1 + getIndex();
		int foldSize = r.height / 2;
		// The text is centred in the area left after the fold and depth: bounds (0,0,100,40),
		// index 0 and text 50x12 give x=(100-50-20-1)/2=14 and y=(40-12-1)/2=13.
		int textX = r.x + (r.width - this.textSize.width - foldSize - depthOffset) / 2;
		int textY = r.y + (r.height - this.textSize.height - depthOffset) / 2;
		return new Point(textX, textY);
	}

	public Rectangle getLabelBounds()
	{
		return new Rectangle(getTextLocation(), this.textSize);
	}

	public String getLabel()
	{
		return this.text;
	}
}
