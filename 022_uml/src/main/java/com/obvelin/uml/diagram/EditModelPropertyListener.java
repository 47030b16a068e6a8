/*
 * Listens for property changes and, on a location change, moves the held graphical edit model by
 * the same offset. A null model makes every event a no-op.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class EditModelPropertyListener implements PropertyChangeListener {
	public GraphicalEditModel model;

	public EditModelPropertyListener(GraphicalEditModel model) {
		this.model = model;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (model == null) {
			return;
		}
		String propName = evt.getPropertyName();
		if ("Model.location".equals(propName)) { 	
			onLocationChanged(evt);
		} else if ("Model.size".equals(propName)) { 	
			onSizeChanged(evt);
		}
	}

	public void onLocationChanged(PropertyChangeEvent evt) {
		Point newLocation = (Point) evt.getNewValue();
		Point oldLocation = (Point) evt.getOldValue();
		Point loc = model.getLocation2();
		// The model moves by the event's delta. For example, old (10,20) to new (15,30) moves a
		// model at (100,100) to (105,110). A null value, or an old value of (0,0), leaves the
		// model where it is.
		if (newLocation != null && oldLocation != null
				&& (oldLocation.x != 0 || oldLocation.y != 0)) {
			loc.translate(newLocation.x - oldLocation.x, newLocation.y - oldLocation.y);
			model.setLocation(loc);
		}
	}

	public void onSizeChanged(PropertyChangeEvent evt) {
		Dimension newSize = (Dimension) evt.getNewValue();
		Dimension oldSize = (Dimension) evt.getOldValue();
		if (newSize != null && oldSize != null && oldSize.width != 0
				&& oldSize.height != 0 && newSize.width != 0) {
			int height = newSize.height;
		}
	}

}
