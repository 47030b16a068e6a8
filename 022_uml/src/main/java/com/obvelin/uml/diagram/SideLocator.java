/*
 * Places small handle figures beside a reference figure, on the side nearest an anchor point.
 * computeSide picks the side and a reference point on it. relocate converts that point into the
 * target's coordinates and keeps the whole group of handles within the side's length. It then
 * offsets the handle off the edge and spreads the handles by their index in figures.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.HandleBounds;

/**
 * Side locator.
 */
public class SideLocator implements Locator {

	/*
	 * The amount of basic spacing between attached figures.
	 */
	private static int spacing = 20;
	/*
	 * The gap between an attached figure and the edge of the reference.
	 */
	private static int offset = 2;

	/**
	 * Handles sharing this side, in order of addition; each handle's index here sets its spread.
	 */
	private List figures = new ArrayList();

	public Point anchor = null;

	private IFigure reference = null;

	public int side = PositionConstants.WEST;

	/**
	 * Point on the chosen side, in the reference's coordinates, overwritten by computeSide.
	 */
	public Point location = new Point(0, 0);

	public SideLocator(IFigure reference, Point anchor2) {
		super();
		this.reference = reference;
		this.anchor = anchor2;
	}

	/**
	 * Add figures.
	 * 
	 * @param figure The added figure
	 */
	public void addFigure(ImageHandle figure) {
		figures.add(figure);
	}

	/**
	 * Measures the anchor's distance to each edge and picks the nearest side. With bounds
	 * (0,0,100,60) and anchor (90,10), top and right are both 10; the tie falls to the left/right
	 * branch, so EAST is chosen with location (100,10). With anchor (50,5), top is 5 and left and
	 * right are both 50, so NORTH is chosen. Location is then the top-left corner, not the
	 * anchor's x.
	 */
	public void computeSide() {
		Rectangle referenceBounds = getReferenceBounds();
		int left = anchor.x - referenceBounds.getLeft().x;
		int right = referenceBounds.getRight().x - anchor.x;
		int bottom = referenceBounds.getBottom().y - anchor.y;
		int top = anchor.y - referenceBounds.getTop().y;

		if (Math.min(bottom, top) < Math.min(right, left)) {
			if (top < bottom) {
				// EAST wins from the top branch only when the right edge is nearer than the left
				// edge and nearer than the top-left corner.
				if ((right < left)
						&& (right < anchor.getDistance(referenceBounds
								.getTopLeft()))) {
					location.setLocation(referenceBounds.x
							+ referenceBounds.width, anchor.y);
					side = PositionConstants.EAST;
				} else {
					location
							.setLocation(referenceBounds.x, referenceBounds.y);
					side = PositionConstants.NORTH;
				}
			} else {
				location.setLocation(anchor.x, referenceBounds.y
						+ referenceBounds.height);
				side = PositionConstants.SOUTH;
			}
		} else {
			if (left < right) {
				location.setLocation(referenceBounds.x, anchor.y);
				side = PositionConstants.WEST;
			} else {
				location.setLocation(referenceBounds.x + referenceBounds.width,
						anchor.y);
				side = PositionConstants.EAST;
			}
		}
	}

	private void refresh() {
		computeSide();
	}

	/**
	 * Recomputes the side on each call, so it follows changes to the anchor.
	 */
	public int getSide() {
		refresh();
		return side;
	}

	public void relocate(IFigure target) {
		Rectangle referenceBounds = getReferenceBounds();
		refresh();
		// A copy, so the coordinate conversion below leaves location untouched.
		Point targetLocation = location.getCopy();
		// Both the bounds and the point go from reference coordinates to absolute, then to the
		// target's coordinates.
		reference.translateToAbsolute(referenceBounds);
		target.translateToRelative(referenceBounds);
		reference.translateToAbsolute(targetLocation);
		target.translateToRelative(targetLocation);
		int figureWidth = target.getBounds().width;
		int figureHalfWidth = figureWidth / 2;
		int figureHeight = target.getBounds().height;
		int figureHalfHeight = figureHeight / 2;

		if (side == PositionConstants.EAST || side == PositionConstants.WEST) {
			// half of the span taken by all figures on this side
			int newPreferredSpan = (figureHeight * figures.size() + spacing
					* (figures.size() - 1)) / 2;
			// With 3 handles 10 high and spacing 20, the half-span is (30 + 40) / 2 = 35. A point
			// at y 10 on bounds starting at 0 is therefore moved to 35.
			if (targetLocation.y - newPreferredSpan < referenceBounds.getTop().y) {
				targetLocation.y = referenceBounds.getTop().y + newPreferredSpan;
			} else if (targetLocation.y + newPreferredSpan > referenceBounds
					.getBottom().y) {
				targetLocation.y = referenceBounds.getBottom().y
						- newPreferredSpan;
			}
		} else {
			// half of the span taken by all figures on this side
			int newPreferredSpan = (figureWidth * figures.size() + spacing
					* (figures.size() - 1)) / 2;
			if (targetLocation.x - newPreferredSpan < referenceBounds.getLeft().x) {
				targetLocation.x = referenceBounds.getLeft().x
						+ newPreferredSpan;
			} else if (targetLocation.x + newPreferredSpan > referenceBounds
					.getRight().x) {
				targetLocation.x = referenceBounds.getRight().x
						- newPreferredSpan;
			}
		}

		// Moves the handle off the edge by offset. WEST and EAST centre it vertically, and SOUTH
		// centres it horizontally. NORTH shifts it right by offset and puts its bottom offset
		// above the edge.
		if (side == PositionConstants.WEST) {
			target.setLocation(targetLocation
					.getTranslated(new Dimension(-(figureWidth + offset),
							-figureHalfHeight)));
		} else if (side == PositionConstants.EAST) {
			target.setLocation(targetLocation
					.getTranslated(new Dimension(offset, -figureHalfHeight)));
		} else if (side == PositionConstants.SOUTH) {
			target.setLocation(targetLocation
					.getTranslated(new Dimension(-figureHalfWidth, offset)));
		} else if (side == PositionConstants.NORTH) {
			target.setLocation(targetLocation.getTranslated(new Dimension(
					offset, -figureHeight - offset)));
		}

		double index = figures.indexOf(target);
		// Centres the indices around zero. Three handles give -1, 0 and 1, shifting by -20, 0 and
		// 20; two handles give -0.5 and 0.5, shifting by -10 and 10.
		index = index - (figures.size() / 2.0) + 0.5;

		if (side == PositionConstants.EAST || side == PositionConstants.WEST) {
			target.translate(0, (int) (index * spacing));
		} else {
			target.translate((int) (index * spacing), 0);
		}
	}

	/**
	 * Returns the handle bounds of the reference Figure.
	 * 
	 * @return <code>Rectangle</code> bounds of the reference
	 */
	public Rectangle getReferenceBounds() {
		if (reference instanceof HandleBounds) {
			// Copies the bounds, so callers such as relocate can translate the result without
			// moving the figure.
			return ((HandleBounds) reference).getHandleBounds().getCopy();
		} else {
			return reference.getBounds().getCopy();
		}
	}

	public IFigure getReference() {
		return reference;
	}

	public Point getAnchor() {
		return anchor;
	}

}
