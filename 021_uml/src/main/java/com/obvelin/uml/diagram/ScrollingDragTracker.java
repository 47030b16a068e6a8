package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/**
 * Drag tracker that pans the viewer while mouse button 3 is held. Other drags do nothing here and
 * still return true.
 */
public class ScrollingDragTracker extends DragEditPartsTracker {

	private int scrollScale = 1;
	private Point lastLocation;

	public ScrollingDragTracker(EditPart editpart) {
		super(editpart);
	}

	@Override
	public boolean handleDrag() {
		Input currentInput = getCurrentInput();
		if (currentInput.isMouseButtonDown(3)) {
			Point location = getLocation();
			// The first panning event sets the move cursor, reads the scroll scale from the
			// preferences and seeds lastLocation.
			if (lastLocation == null) {
				setCursor(Cursors.SIZEALL);
				scrollScale = UMLPreferences.getScrollScale();
				lastLocation = location;
			}
			DiagramEditorPart viewer = (DiagramEditorPart) getCurrentViewer();
			// The offset is previous minus current position. From (100,50) to (110,45) with scale
			// 2, the viewport scrolls by (-20,10).
			int dx = lastLocation.x - location.x;
			int dy = lastLocation.y - location.y;
			viewer.scrollViewportBy(dx * scrollScale, dy * scrollScale);
			lastLocation = location;
		}
		return true;
	}

}
