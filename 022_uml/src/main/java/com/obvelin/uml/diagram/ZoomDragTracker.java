/*
 * Scrolls the diagram while mouse button 3 is dragged. The first drag event records an anchor
 * point, sets a move cursor and reads a multiplier from the default border width preference. Each
 * event then scrolls the viewer by the pointer movement times that multiplier and moves the anchor
 * to the current point. With a multiplier of 2, moving from (100,100) to (90,95) scrolls by
 * (20,10).
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.dialogs.DiagramEditPart;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.SelectEditPartTracker;

public class ZoomDragTracker extends SelectEditPartTracker {

    public ZoomDragTracker(EditPart owner) {
        super(owner);
    }

    private Point anchor;

    private int zoomFactor = 1;

    /**
     * Returns true whether or not button 3 is held.
     */
    public boolean handleDrag() {
        if (getCurrentInput().isMouseButtonDown(3)) {
            Point current = getLocation();
            if (anchor == null) {
                setCursor(Cursors.SIZEALL);
                zoomFactor = UMLPreferences.getDefaultBorderWidth();
                anchor = current;
            }
            DiagramEditPart viewer = (DiagramEditPart) getCurrentViewer();
            int x = anchor.x - current.x;
            int y = anchor.y - current.y;
            viewer.scrollBy(x * zoomFactor, y * zoomFactor);
            anchor = current;
        }
        return true;
    }
}
