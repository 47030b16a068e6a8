/*
 * Keeps the DiagramZoomManager in step with scrolling: with view-state saving on, scroll values
 * are written into its edit model, and in zoom-to-fit mode every range event refits the zoom.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.FreeformListener;
import org.eclipse.draw2d.RangeModel;

class ZoomSyncListener implements PropertyChangeListener, FreeformListener {

	final DiagramZoomManager manager;

	ZoomSyncListener(DiagramZoomManager manageer) {
		manager = manageer;
	}

	public void propertyChange(final PropertyChangeEvent evt) {
		if (UMLPreferences.isSaveDiagramViewState()
				&& evt.getPropertyName().equals(RangeModel.PROPERTY_VALUE)) {
			Integer newValue = (Integer) evt.getNewValue();

			// The horizontal value goes to setGridSize and any other source to setMarginX, the
			// pair attachModel reads back as the view location.
			if (evt.getSource() == manager.horizontalRange) {
				manager.editModel.setGridSize(newValue.intValue());
			} else {
				manager.editModel.setMarginX(newValue.intValue());
			}
		}
		if (evt.getPropertyName().equals(RangeModel.PROPERTY_MAXIMUM)) {
			RangeModel src = (RangeModel) evt.getSource();
		}
		// setZoom clears fit mode, so refits stop once another zoom is chosen.
		if (manager.isZoomToFit()) {
			manager.zoomToFit();
		}
	}

	public void notifyFreeformExtentChanged() {
		// Fit mode refits on the range change that follows, once the layout has scaled the bounds.
	}
}
