package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.MoveHandleLocator;

/**
 * Selection handle that lies over the host figure and tints it with its background colour while
 * the host is selected. It takes no mouse events and starts no drag; the move handle beside it
 * does that.
 */
public class SelectionHighlight extends AbstractHandle {

	public SelectionHighlight(GraphicalEditPart owner) {
		super(owner, new MoveHandleLocator(owner.getFigure()));
	}

	/**
	 * Removes the tint: nothing is painted until a background colour is set again.
	 */
	public void clearHighlight() {
		setBackgroundColor(null);
		repaint();
	}

	protected void paintFigure(Graphics graphics) {
		if (getLocalBackgroundColor() == null) {
			return;
		}
		graphics.setAlpha(64);
		graphics.setBackgroundColor(getLocalBackgroundColor());
		graphics.fillRectangle(getBounds());
	}

	public boolean containsPoint(int x, int y) {
		return false;
	}

	protected DragTracker createDragTracker() {
		return null;
	}
}
