/*
 * Property listener for a graphical edit model that reacts to a size-change event carrying
 * Dimension values. It moves the model so that a position past its owner's right or bottom edge
 * keeps the same distance from that edge after the resize.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class DimensionChangeListener extends ModelPropertyHandler {

	public DimensionChangeListener(GraphicalEditModel editModel) {
		super(editModel);
	}

	/**
	 * Shifts the location by the size change where it lies beyond the owner's
	 * old bounds.
	 */
	public void handlePropertyChange(PropertyChangeEvent event) {
		Dimension newSize = (Dimension) event.getNewValue();
		Dimension oldSize = (Dimension) event.getOldValue();

		// Returns early, leaving the location unchanged, when either size is null or has a zero
		// width or height.
		if (newSize == null || oldSize == null) {
			return;
		}

		if (oldSize.width == 0 || oldSize.height == 0) {
			return;
		}

		if (newSize.width == 0 || newSize.height == 0) {
			return;
		}

		Point prePos = editModel.getLocation().getCopy();
		Point oldPos = editModel.getOwner().getLocation();

		// Example: the owner is at x=100 with width 50, so its edge is at 150. A model at x=160
		// moves to 190 when the width grows to 80. A model at x=140 stays where it is.
		if (prePos.x > oldPos.x + oldSize.width) {
			prePos.x += newSize.width - oldSize.width;
		}
		if (prePos.y > oldPos.y + oldSize.height) {
			prePos.y += newSize.height - oldSize.height;
		}
		editModel.setLocation(prePos);
	}

}
