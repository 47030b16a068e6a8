/*
 * Places a row of side handles next to a target figure. computeSide picks the edge nearest the
 * anchor and a reference location on it. relocate is called once per handle figure: it recomputes
 * the side, converts bounds and location to the handle's coordinates, clamps the row inside that
 * edge, then spreads each handle by its index in the list. Handles must be registered through
 * addHandle before relocation, since list size and index set the spacing.
 */
package com.obvelin.uml.dialogs;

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
 * Handle locator2.
 * 
 */
public class HandleLocator2 implements Locator {
	/**
	 * Distance between neighbouring handle centres along the row.
	 */
	private static int SPACING = 20;
	/**
	 * Pixels between the target edge and a handle.
	 */
	private static int GAP = 2;
	private List handles = new ArrayList();
	/**
	 * Point the side is measured from; it must be set before computeSide or relocate runs.
	 */
	protected Point anchor = null;
	private IFigure figure = null;
	protected int side = PositionConstants.WEST;
	/**
	 * Reused field rewritten by each computeSide call, so callers copy it before changing it.
	 */
	protected Point location = new Point(0, 0);

	/**
	 * Constructor.
	 * 
	 * @param figure
	 *            the host figure.
	 */
	public HandleLocator2(IFigure figure, Point anchor) {
		this.figure = figure;
		this.anchor = anchor;
	}

	/**
	 * Add one handle.
	 */
	public void addHandle(SideHandle handle) {
		handles.add(handle);
	}

	/**
	 * compute the side.
	 */
	protected void computeSide() {
		Rectangle r = getTargetBounds();
		int westDelta = anchor.x - r.getLeft().x;
		int eastDelta = r.getRight().x - anchor.x;
		int southDelta = r.getBottom().y - anchor.y;
		int northDelta = anchor.y - r.getTop().y;

		// Top or bottom is chosen when the nearest horizontal edge is closer than the nearest
		// vertical one. E.g. bounds (0,0,100,50) and anchor (20,5): north 5, south 45, west 20,
		// east 80; 5 < 20, so horizontal.
		boolean horizontalSide = Math.min(southDelta, northDelta) < Math.min(
				eastDelta, westDelta);
		if (horizontalSide) {
			if (northDelta < southDelta) {
				// Near the top, NORTH at the top-left corner is used unless east is both nearer
				// than west and nearer than the top-left corner; then EAST. The example above
				// gives NORTH at (0,0).
				if (eastDelta >= westDelta
						|| eastDelta >= anchor.getDistance(r.getTopLeft())) {
					location.setLocation(r.x, r.y);
					side = PositionConstants.NORTH;
				} else {
					location.setLocation(r.x + r.width, anchor.y);
					side = PositionConstants.EAST;
				}
			} else {
				location.setLocation(anchor.x, r.y + r.height);
				side = PositionConstants.SOUTH;
			}
		} else {
			// Ties between west and east go EAST.
			if (westDelta < eastDelta) {
				location.setLocation(r.x, anchor.y);
				side = PositionConstants.WEST;
			} else {
				location.setLocation(r.x + r.width, anchor.y);
				side = PositionConstants.EAST;
			}
		}
	}

	/**
	 * Refresh this class.
	 */
	private void refresh() {
		computeSide();
	}

	/**
	 * Obtain the side.
	 */
	public int getSide() {
		refresh();
		return side;
	}

	/**
	 * relocate the handle.
	 * 
	 * @see org.eclipse.draw2d.Locator#relocate(org.eclipse.draw2d.IFigure)
	 */
	public void relocate(IFigure handleFigure) {

		Rectangle bounds = getTargetBounds();
		refresh();
		// Works on copies because the coordinate translations change the point in place.
		Point copy = location.getCopy();
		figure.translateToAbsolute(bounds);
		handleFigure.translateToRelative(bounds);
		figure.translateToAbsolute(copy);
		handleFigure.translateToRelative(copy);

		int width = handleFigure.getBounds().width;
		int widthOffset = width / 2;
		int height = handleFigure.getBounds().height;
		int heightOffset = height / 2;

		if (side == PositionConstants.WEST || side == PositionConstants.EAST) {
			// Half the row's length; e.g. three 16-pixel handles give (48 + 40) / 2 = 44, so the
			// centre is kept at least 44 from the top and bottom edges.
			int startY = (height * handles.size() + SPACING
					* (handles.size() - 1)) / 2;

			if (copy.y - startY < bounds.getTop().y) {
				copy.y = bounds.getTop().y + startY;
			} else if (copy.y + startY > bounds.getBottom().y) {
				copy.y = bounds.getBottom().y - startY;
			}

		} else {
			int startX = (width * handles.size() + SPACING
					* (handles.size() - 1)) / 2;
			if (copy.x - startX < bounds.getLeft().x) {
				copy.x = bounds.getLeft().x + startX;
			} else if (copy.x + startX > bounds.getRight().x) {
				copy.x = bounds.getRight().x - startX;
			}

		}

		if (side == PositionConstants.WEST) {
			handleFigure.setLocation(copy
					.getTranslated(new Dimension(-(width + GAP), -heightOffset)));
		} else if (side == PositionConstants.EAST) {
			handleFigure.setLocation(copy.getTranslated(new Dimension(GAP, -heightOffset)));
		} else if (side == PositionConstants.SOUTH) {
			handleFigure.setLocation(copy.getTranslated(new Dimension(-widthOffset, GAP)));
		} else if (side == PositionConstants.NORTH) {
			handleFigure.setLocation(copy.getTranslated(new Dimension(GAP, -height - GAP)));

		}
		// Index offset centred on the row: three handles get -1, 0, 1 (moved -20, 0, 20); two get
		// -0.5, 0.5 (-10, 10). A figure not in the list gets index -1.
		double offset = handles.indexOf(handleFigure) - handles.size() / 2.0
				+ .5;
		if (side == PositionConstants.WEST || side == PositionConstants.EAST) {
			handleFigure.translate(0, (int) (offset * SPACING));
		} else {
			handleFigure.translate((int) (offset * SPACING), 0);
		}
	}

	/**
	 * Obtain the target bounds.
	 */
	protected Rectangle getTargetBounds() {
		// Handle bounds are preferred when the figure provides them; the copy lets relocate
		// translate the rectangle without changing the figure.
		return figure instanceof HandleBounds ? ((HandleBounds) figure)
				.getHandleBounds().getCopy() : figure.getBounds().getCopy();
	}

	/**
	 * Obtain the figure.
	 */
	protected IFigure getTarget() {
		return figure;
	}

	/**
	 * Obtain the anchor.
	 */
	protected Point getAnchor() {
		return anchor;
	}
}
