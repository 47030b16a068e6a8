package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.diagrams.layouts.IPositionHolder;

import org.eclipse.draw2d.geometry.Point;

/**
 * Remembers where an edit model stood before a layout moved it, so that undoing the layout can put
 * it back.
 */
public class PositionHolder implements IPositionHolder {
	private final GraphicalEditModel model;

	private Point location;

	public PositionHolder(GraphicalEditModel model) {
		this.model = model;
		this.location = model.getLocation2().getCopy();
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * Moves the model back to the remembered location.
	 */
	public void restore() {
		model.setLocation(location);
	}
}
