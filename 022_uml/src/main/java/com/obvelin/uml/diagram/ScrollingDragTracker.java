/*
 * Drag tracker that, while mouse button 3 is held, scrolls the diagram viewer by the mouse
 * movement between drag events, scaled by a preference value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.dialogs.DiagramEditPart;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class ScrollingDragTracker extends DragEditPartsTracker {
	
	/**
	 * Null until the first button-3 drag event, which also sets the cursor and reads scrollFactor.
	 */
	private Point lastLocation;
	
	private int scrollFactor = 1;

	public ScrollingDragTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}
	
	public boolean handleDrag() {
		if(getCurrentInput().isMouseButtonDown(3)) {
			Point location = getLocation();
			if(lastLocation == null) {
				setCursor(Cursors.SIZEALL);
				scrollFactor = UMLPreferences.getDefaultBorderWidth();
				lastLocation = location;
			}
			
			DiagramEditPart viewer = 
				(DiagramEditPart)getCurrentViewer();
			// scroll the view by the distance the mouse moved since the last event
			int deltaX = lastLocation.x - location.x;
			int deltaY = lastLocation.y - location.y;
			viewer.scrollBy(deltaX * scrollFactor,
								deltaY * scrollFactor);
			lastLocation = location;
		}
		return true;
	}
}
