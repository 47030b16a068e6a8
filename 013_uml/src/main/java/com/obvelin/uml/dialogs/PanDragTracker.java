/*
 * Drag tracker that pans the diagram viewer while mouse button 3 is held, scrolling by the mouse
 * movement times a factor read from the preferences.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class PanDragTracker extends DragEditPartsTracker {

	/**
	 * Mouse location at the previous drag step; null until the first drag event with button 3.
	 */
	private Point lastLocation;

	private int zoomFactor = 1;

	public PanDragTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}

	/**
	 * Scrolls the viewer while the drag is done with mouse button 3.
	 */
	protected boolean handleDrag() {
		if (getCurrentInput().isMouseButtonDown(3)) {
			Point dragPoint = getLocation();
			if (lastLocation == null) {
				setCursor(Cursors.SIZEALL);
				// The factor is read once, on the first button-3 drag event.
				zoomFactor = UMLPreferences.getDragScrollFactor();
				lastLocation = dragPoint;
			}
			// The current viewer must be a DiagramEditPart, or the cast throws ClassCastException.
			DiagramEditPart viewer = (DiagramEditPart) getCurrentViewer();
			// Scrolls against the mouse: moving 5 pixels right with factor 2 gives x = -5 and
			// scrolls by -10.
			int x = lastLocation.x - dragPoint.x;
			int y = lastLocation.y - dragPoint.y;
			viewer.scrollBy(x * zoomFactor, y * zoomFactor);
			lastLocation = dragPoint;
		}
		// super.handleDrag is not called, so the inherited drag handling does not run in this
		// step.
		return true;
	}
}
