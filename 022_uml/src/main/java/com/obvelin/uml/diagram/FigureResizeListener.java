/*
 * Reacts to size-change events for a graphical edit model. When both old and new sizes are
 * non-zero, it shifts the model's location by the size delta on each axis where the model lies
 * beyond the container's origin plus the old extent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class FigureResizeListener extends EditModelPropertyListener
{
	public FigureResizeListener(GraphicalEditModel model)
	{
		super(model);
	}

	@Override
	public void onSizeChanged(PropertyChangeEvent evt)
	{
		Dimension newValue = (Dimension) evt.getNewValue();
		Dimension oldValue = (Dimension) evt.getOldValue();
		// Missing or zero sizes skip the shift. Example: container at x=10, old width 100, new
		// width 140. A model at x=120 is past 110, so it moves to 160. A model at x=100 stays.
		if (newValue != null && oldValue != null && oldValue.width != 0 && oldValue.height != 0 && newValue.width != 0 && newValue.height != 0)
		{
			Point location = model.getLocation2().getCopy();
			Point containerLocation = model.getContainer().getLocation2();

			if (location.x > containerLocation.x + oldValue.width)
			{
				location.x = location.x + newValue.width - oldValue.width;
			}
			if (location.y > containerLocation.y + oldValue.height)
			{
				location.y = location.y + newValue.height - oldValue.height;
			}
			model.setLocation(location);
		}
	}
}
