package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Watches the host figure and closes the owner's toolbar when the figure moves while the owner's
 * flag 2 is set. In every other case it clears that flag and records the current position.
 */
class FigureMoveListener implements FigureListener {

	private Point lastLocation;

	FigureMoveListener(ToolbarHandlesPolicy owner) {
		super();
		this.owner = owner;
		lastLocation = new Point(0, 0);
	}

	/**
	 * Only the top-left corner counts, so a resize that keeps x and y is not treated as a move.
	 */
	boolean hasMoved(Rectangle bounds) {
		if (bounds.x != lastLocation.x)
			return true;
		if (bounds.y != lastLocation.y)
			return true;
		return false;
	}

	final ToolbarHandlesPolicy owner;

	public void figureMoved(IFigure figure) {
		// For example, with the last position at (0,0), flag 2 set and the figure now at (10,5),
		// the toolbar is hidden.
		if (owner.isFlagSet(2) && hasMoved(figure.getBounds()))
			owner.hide();
		else {
			// Clearing the flag and storing the position makes later moves compare against this
			// spot.
			owner.setFlagState(2, false);
			Rectangle bounds = figure.getBounds();
			lastLocation.setLocation(bounds.x, bounds.y);
		}
	}

}
