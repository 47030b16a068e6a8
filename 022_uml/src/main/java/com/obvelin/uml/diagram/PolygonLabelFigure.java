/*
 * Draws a label as a five-point polygon whose right side comes to a point, with the text centred
 * in the part left of the point. Offset outlines below and right of the shape form a shadow
 * getSpacing() pixels deep. setBounds rebuilds the shared point list, and setText and setFont
 * recompute the cached text size that painting, preferred size and header bounds read. fillShape
 * moves the point list while drawing and leaves it back at its starting position.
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

public class PolygonLabelFigure extends ShapeFigureBase implements Outlined, GraphicalElementMarker
{
	/**
	 * Rebuilt by updatePoints on each setBounds; its initial capacity of 5 matches the five
	 * vertices.
	 */
	private PointList points = new PointList(5);
	private static final int MARGIN = 10;
	private String text = "";
	private Dimension textSize;
	public void fillShape(Graphics graphics)
	{
		graphics.setFont(getFont());
		int spacing = this.getSpacing();
		Rectangle polygonBounds = bounds.getCopy();
		// Shrinks width and height by spacing+1 to leave room for the shadow; for example, bounds
		// of 100x40 with spacing 3 give 96x36.
		polygonBounds.resize(-1-spacing, -1-spacing);
		// The indent is half the shrunk height and is the depth of the tip. For example, a height
		// of 36 gives 18, and with width 96 and text 40 wide, tx = x + (96-40-18)/2 = x + 19.
		int indent = polygonBounds.height / 2;
		int tx = polygonBounds.x +(polygonBounds.width - textSize.width - indent )/2;
		int ty = polygonBounds.y + (polygonBounds.height - textSize.height)/2;
		
		// Moves the points out by spacing+1 so each loop pass can step back one pixel diagonally.
		// After the loop and the final step, the points are back where updatePoints put them.
		points.translate(spacing+1, spacing+1);
		Color defaultFG = graphics.getForegroundColor();
		Color bgColor = graphics.getBackgroundColor();
		Color shadowColor = ColorUtil.darker(defaultFG);
		for(int z=spacing-1; z>=0; z--)
		{
			// Shadow bands are drawn from the farthest inward, each tinted from the background by
			// scaleColor with factor z+1 of spacing+1. Each band is drawn twice, one pixel apart
			// horizontally.
			graphics.setForegroundColor(scaleColor(bgColor, z+1, spacing+1));
			points.translate(-1,-1);
			graphics.drawPolygon(points);
			points.translate(-1,0);
			graphics.drawPolygon(points);
			points.translate(1,0);
		}
		graphics.setForegroundColor(defaultFG);
		points.translate(-1,-1);
		// The polygon itself is filled and outlined at its own position, on top of the shadow
		// bands.
		graphics.fillPolygon(points);
		graphics.drawPolygon(points);
		
		graphics.drawText(text, tx, ty);
	}
	private void updatePoints()
	{
		int spacing = this.getSpacing();
		Rectangle polygonBounds = bounds.getCopy();
		polygonBounds.resize(-1-spacing, -1-spacing);
		int indent = polygonBounds.height / 2;
		points.removeAllPoints();
		points.addPoint(polygonBounds.x, polygonBounds.y);
		// The vertices run clockwise from the top-left corner: the top edge to where the tip
		// starts, the tip at mid height on the right edge, the bottom at the tip start, then the
		// bottom-left corner.
		points.addPoint(polygonBounds.right()-indent, polygonBounds.y);
		points.addPoint(polygonBounds.right(),polygonBounds.y+indent);
		points.addPoint(polygonBounds.right()-indent,polygonBounds.bottom());
		points.addPoint(polygonBounds.x,polygonBounds.bottom());
	}
	@Override
	public void setBounds(Rectangle rect)
	{
		super.setBounds(rect);
		updatePoints();
	}
	public void outlineShape(Graphics graphics)
	{
	}
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		if (textSize == null) {
			// Until a font has set textSize, a fixed size of 20 by MARGIN is returned.
			return new Dimension(20, MARGIN);
		}
		// Width grows by MARGIN plus half the current height to cover the tip, and height grows by
		// MARGIN; for example, text of 40x12 with height 40 gives 70x22.
		return textSize.getExpanded(MARGIN + bounds.height/2, MARGIN);
	}
	public String getTitleText()
	{
		return text;
	}
	public void setText(String newText)
	{
		// Null is stored as an empty string, so drawing and measuring the text never receive null.
		if (newText == null) {
			newText = "";
		}			
		text = newText;
		updateTextSize();
	}
	@Override
	public void setFont(Font f)
	{
		super.setFont(f);
		updateTextSize();
	}
	private void updateTextSize()
	{
		// Without a font, the cached size keeps its previous value until setFont recomputes it.
		if (getFont() != null)
			textSize = FigureUtilities.getTextExtents(text, getFont()); 
	}
	public PointList getPoints()
	{
		return points;
	}
	private Point getTextLocation()
	{
		Rectangle polygonBounds = bounds;
		int spacing = 1 + this.getSpacing();
		int indent = polygonBounds.height / 2;
		// Reads textSize, so setText or setFont must already have run with a font set;
		// getHeaderBounds has the same need.
		int tx = polygonBounds.x +(polygonBounds.width - textSize.width - indent  - spacing)/2;
		int ty = polygonBounds.y + (polygonBounds.height - textSize.height - spacing)/2;
		return new Point(tx, ty);
	}
	public Rectangle getHeaderBounds()
	{
		return new Rectangle(getTextLocation(), textSize);
	}
}
