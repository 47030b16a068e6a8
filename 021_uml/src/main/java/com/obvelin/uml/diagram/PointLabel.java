/*
 * A draw2d label that also carries a highlight flag and a separate position point alongside its
 * bounds.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;

public class PointLabel extends Label {

	private boolean highlighted = false;
	private final Point position = new Point();

	public PointLabel() {
		super();
	}

	public boolean getHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/**
	 * Empty means no icon and null or empty text; an icon alone makes the label non-empty.
	 */
	public boolean isEmpty() {
		if (getIcon() == null) {
			if (getText() == null || getText().equals("")) {
				return true;
			}
		}
		return false;
	}

	public String toString() {
		return getText() + " -- " + bounds + " -- " + position;
	}

	public Point getPosition() {
		return position;
	}

	public void setPosition(int x, int y) {
		position.setLocation(x, y);
	}
}
