package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.SelectEditPartTracker;

/**
 * Tracks a pan drag
 * 
 */
public class PanDragTracker2 extends SelectEditPartTracker {

	private Point lastLocation;

	private int scaleFactor = 1;

	/**
	 * Creates a new PanDragTracker2 instance.
	 * 
	 * @param ownerEditPart
	 *            the owner EditPart
	 */
	public PanDragTracker2(EditPart ownerEditPart) {
		super(ownerEditPart);
	}

	/**
	 * If the right mouse button is down, then lastLocation will be used to perform the drag.
	 */
	protected boolean handleDrag() {
		// Only drags with mouse button 3 pan; other drags change nothing here.
		if (getCurrentInput().isMouseButtonDown(3)) {
			Point where = getLocation();
			// A null lastLocation marks the start of a pan. The cursor and scale factor are set
			// once per pan.
			if (lastLocation == null) {
				setCursor(Cursors.SIZEALL);
				scaleFactor = UMLPreferences.getPanScaleFactor();
				lastLocation = where;
			}

			// The current viewer must be a DiagramEditPart.
			DiagramEditPart viewer = (DiagramEditPart) getCurrentViewer();
			// Scrolls against the mouse by the distance moved since the last event. For example,
			// moving 10 pixels right with factor 2 scrolls x by -20.
			viewer.scrollBy(((lastLocation.x - where.x)) * scaleFactor, ((lastLocation.y - where.y)) * scaleFactor);

			lastLocation = where;
		}
		// Reports the drag as handled even when no pan took place.
		return true;
	}
}
