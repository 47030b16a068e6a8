/*
 * Selection tracker that pans the diagram while the mouse is dragged with button 3 held. The first
 * such drag event sets the move cursor, reads the scroll factor and records a start point. Each
 * later event scrolls by the distance moved since the previous event.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.SelectEditPartTracker;

public class ScrollDragTracker extends SelectEditPartTracker {

    private Point lastLocation;
    private int scaleFactor = 1;

    /**
     * @param owner
     */
    public ScrollDragTracker(EditPart owner) {
        super(owner);
    }

    /**
     * Scrolls the viewer while dragging with mouse button 3.
     *
     * @return boolean
     */
    public boolean handleDrag() {
        if (this.getCurrentInput().isMouseButtonDown(3)) {
            Point currentLocation = this.getLocation();

            // lastLocation is not cleared in this class, so the cursor and scale factor are set
            // only on the first button-3 drag the tracker handles.
            if (this.lastLocation == null) {
                this.setCursor(Cursors.SIZEALL);
                this.scaleFactor = UMLPreferences.getScrollFactor();
                this.lastLocation = currentLocation;
            }

            DiagramEditorPart de = (DiagramEditorPart) getCurrentViewer();
            // The delta is the previous point minus the current one. Dragging 10 px right with a
            // factor of 2 gives x = -10 and scrolls by -20.
            int x = this.lastLocation.x - currentLocation.x;
            int y = this.lastLocation.y - currentLocation.y;
            de.scrollViewportBy(x * this.scaleFactor, y * this.scaleFactor);
            this.lastLocation = currentLocation;
        }
        // Returns true on every drag, whether or not button 3 is down.
        return true;
    }
}
