/*
 * Draws a label whose text is preceded by a small arrow pointing in the direction from startPoint
 * to endPoint. computeArrow works out the arrow inside a square at the left of the padded bounds,
 * whose side is their height, and caches the points in fields; setting either endpoint clears the
 * cache. setText and setFont re-measure the text so the preferred size leaves room for that
 * square.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.diagram.DiagramLabel2;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * NavigableLineFigure provides an 'arrowhead' marker next to its text.
 */
public class NavigableLineFigure extends DiagramLabel2 {

    /**
     * Cached arrow geometry; anchorPoint and arrowPoint are reset to null by the endpoint setters,
     * which makes paintFigure recompute them.
     */
    private Point startPoint;
    private Point endPoint;
    private Point anchorPoint;
    private Point arrowPoint;
    private Point leftWing;
    private Point rightWing;
    private boolean filled;
    /**
     * Reused between computations and cleared before each refill.
     */
    private PointList arrowPolygon = new PointList();
    private Dimension textSize;

    private static final int padding = 3;

    /**
     * Paints the text and an 'arrowhead' pointing along the line direction.
     */
    protected void paintFigure(Graphics g) {
        Rectangle r = bounds;
        // The text starts past a square of side bounds height, which is where the arrow is drawn.
        g.drawText(getText(), r.x + padding + r.height, r.y);
        if (endPoint == null && startPoint == null)
            return;
        // Recomputes when the cache was cleared or when the cached points fall outside the current
        // bounds, e.g. after the figure moved.
        if (arrowPoint == null || anchorPoint == null || !r.contains(anchorPoint) || !r.contains(arrowPoint))
            computeArrow();
        // No arrow is drawn while anchorPoint is still null after computing.
        if (anchorPoint == null)
            return;
        g.drawLine(anchorPoint, arrowPoint);
        if (filled) {
            Color color = g.getBackgroundColor();
            // The filled head is painted black, then the previous background is restored for later
            // painting.
            g.setBackgroundColor(Images.getColor(0, 0, 0));
            g.fillPolygon(arrowPolygon);
            g.drawPolygon(arrowPolygon);
            g.setBackgroundColor(color);
        } else {
            g.drawLine(leftWing, arrowPoint);
            g.drawLine(rightWing, arrowPoint);
        }
    }

    /**
     * Returns the preferred size of this navigable line including the text
     * size.
     * 
     * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        // Adds 3 to each side of the measured size; text 40 by 12 gives textSize 55 by 12 and a
        // preferred size of 58 by 15.
        return textSize.getExpanded(padding, padding);
    }

    private void computeArrow() {
        Rectangle r = bounds.getCopy();
        r.shrink(padding, padding);

        // Center of the square of side r.height at the left edge of the padded rectangle.
        double arrowAtX = r.x + r.height / 2.0;
        double arrowAtY = r.y + r.height / 2.0;

        // the direction of our line
        int xDelta = startPoint.x - endPoint.x;
        // Start minus end, so the arrow points from start toward end.
        int yDelta = startPoint.y - endPoint.y;

        // handle vertical lines
        if (xDelta == 0) {
            int x = (int) arrowAtX;
            // With start below end the anchor is at the bottom and the tip at the top, so the
            // arrow points up.
            if (startPoint.y > endPoint.y) {
                this.anchorPoint = new Point(x, r.bottom());
                arrowPoint = new Point(x, r.y);
            } else {
                this.anchorPoint = new Point(x, r.y);
                arrowPoint = new Point(x, r.bottom());
            }
        }
        // handle everything else
        else {
            // the slope of the line
            double slope = (double) yDelta / (double) xDelta;
            // some line y = slope(x) + yOffset;
            double yOffset = arrowAtY - slope * arrowAtX;

            // Takes a point one square height beyond the center on the start side of the line;
            // start right of end puts it to the right.
            double offsetX = xDelta > 0 ? arrowAtX + r.height : arrowAtX - r.height;
            double offsetY = slope * offsetX + yOffset;

            // create the line to find the anchor point
            Point p1 = new Point(Math.round(offsetX), Math.round(offsetY));
            Rectangle s = r.getCopy();
            // Narrows the copy to the square that holds the arrow.
            s.width = s.height;
            this.anchorPoint = RectangleHelper.getIntersect(s, p1);
            // Same construction on the opposite side of the center gives the tip.
            offsetX = xDelta > 0 ? arrowAtX - r.height : arrowAtX + r.height;
            p1.x = (int) Math.round(offsetX);
            p1.y = (int) Math.round(slope * p1.x + yOffset);
            this.arrowPoint = RectangleHelper.getIntersect(s, p1);
        }

        // draw the arrow head or point
        double length = 5;
        // unitsPerLength and unitsPerWidth are the sine and cosine of the line direction.
        double distance = Math.sqrt(xDelta * xDelta + yDelta * yDelta);
        double unitsPerLength = yDelta / distance;
        double unitsPerWidth = xDelta / distance;

        double xWidth = length * unitsPerWidth;
        double yWidth = length * unitsPerWidth;

        double xLength = length * unitsPerLength;
        double yLength = length * unitsPerLength;

        // For a horizontal line with start right of end, sine 0 and cosine 1 give wing offsets (5,
        // 5) and (5, -5), so the wings trail right of a tip that points left.
        leftWing = new Point(-xLength + yWidth, xWidth + yLength);
        rightWing = new Point(xLength + yWidth, -xWidth + yLength);

        leftWing = arrowPoint.getTranslated(leftWing);
        rightWing = arrowPoint.getTranslated(rightWing);

        arrowPolygon.removeAllPoints();
        arrowPolygon.addPoint(leftWing);
        arrowPolygon.addPoint(arrowPoint);
        arrowPolygon.addPoint(rightWing);
    }

    /**
     * Set the endPoint of this shape.
     * 
     * @param endPoint
     *            The value to set.
     */
    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
        // Clearing the cache forces the next paint to recompute the arrow.
        this.arrowPoint = null;
        this.anchorPoint = null;
    }

    /**
     * Set the startPoint of the shape.
     * 
     * @param startPoint
     *            The value to set.
     */
    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
        this.arrowPoint = null;
        this.anchorPoint = null;
    }

    public void setText(String text) {
        // Null text becomes an empty string so it can be measured.
        if (text == null)
            text = "";
        super.setText(text);
        measureText();
    }

    /**
     * @see org.eclipse.draw2d.Figure#setFont(org.eclipse.swt.graphics.Font)
     */
    public void setFont(Font f) {
        super.setFont(f);
        measureText();
    }

    private void measureText() {
        if (getText() != null && getFont() != null) {
            Dimension dim = FigureUtilities.getTextExtents(getText(), getFont());
            // Widens the text size by the padding plus the text height to leave room for the arrow
            // square.
            dim.width += padding + dim.height;
            textSize = dim;
        }
    }

    /**
     * Draw filled arrow head
     * 
     * @param f
     */
    public void setFilled(boolean f) {
        this.filled = f;
    }

}
