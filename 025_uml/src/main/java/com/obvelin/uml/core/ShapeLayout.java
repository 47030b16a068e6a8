/*
 * Mutable layout state for one shape: a nesting depth changed by `enter`/`exit` pairs, an index,
 * start and end offsets, bounds and a location.
 */
package com.obvelin.uml.core;

import java.awt.Point;
import java.awt.Rectangle;

public class ShapeLayout {

    private int nestingLevel;
    private int index;
    private int startOffset;
    private int endOffset;
    private Rectangle bounds;
    /**
     * This `Point` is never replaced: `setLocation` moves it in place, so a reference from
     * `getLocation` sees later moves.
     */
    private Point location = new Point(0, 0);

    public void exit() {
	// There is no lower bound, so an unmatched `exit` makes the depth negative.
	nestingLevel--;
    }

    public int getStartOffset() {
	return startOffset;
    }

    public Rectangle getBounds() {
	return bounds;
    }

    public int getNestingLevel() {
	return nestingLevel;
    }

    public int getEndOffset() {
	return endOffset;
    }

    public Point getLocation() {
	return location;
    }

    public int getIndex() {
	return index;
    }

    public void enter() {
	nestingLevel++;
    }

    public void setStartOffset(int startOffset) {
	this.startOffset = startOffset;
    }

    public void setBounds(Rectangle rectangle) {
	bounds = rectangle;
    }

    public void setEndOffset(int end) {
	endOffset = end;
    }

    public void setLocation(Point point) {
	location.move(point.x, point.y);
    }

    public void setIndex(int index) {
	this.index = index;
    }
}
