/*
 * Figure listener tied to one PopupToolbar. While the toolbar's moved bit is set, a host move away
 * from the recorded location hides the toolbar. Any other notification clears that bit and records
 * the new location.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class HostMoveTracker implements FigureListener {
	private Point position;
	public final PopupToolbar toolbar;

	HostMoveTracker(PopupToolbar popupToolbar) {
		toolbar = popupToolbar;
		this.position = new Point(0, 0);
	}

	/**
	 * Only x and y are compared, so a resize that keeps the corner counts as no move.
	 */
	public boolean hasMoved(Rectangle compareRect) {
		if (compareRect.x != position.x) {
			return true;
		}

		if (compareRect.y != position.y) {
			return true;
		}

		return false;
	}

	public void figureMoved(IFigure source) {
		// flag 2 marks the toolbar as moved
		if (toolbar.hasFlag(2) && hasMoved(source.getBounds())) {
			toolbar.hideHover();
		} else {
			toolbar.setFlag(2, false);
			recordPosition(source);
		}
	}

	/**
	 * Records where the host is, so a later move is measured from there.
	 */
	void recordPosition(IFigure source) {
		Rectangle loc = source.getBounds();
		position.setLocation(loc.x, loc.y);
	}
}
