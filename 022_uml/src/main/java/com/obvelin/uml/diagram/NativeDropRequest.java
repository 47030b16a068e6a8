/*
 * Request carrying native drag-and-drop data together with a drop location.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;

public class NativeDropRequest extends AbstractRequest {

	/**
	 * Default request type used by the no-argument constructor.
	 */
	final static public String DROP_TYPE = "$Native Drop Request"; //$NON-NLS-1$

	public NativeDropRequest() {
		super(DROP_TYPE);
	}

	public NativeDropRequest(Object type) {
		super(type);
	}

	private Object data;

	private Point location = new Point();

	public Object getData() {
		return data;
	}

	/**
	 * @return Returns the location.
	 */
	public Point getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            The location to set.
	 */
	public void setLocation(Point location) {
		// Stores the given Point itself, so a later setLocation(x, y) changes the caller's object.
		this.location = location;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * Updates the current Point in place instead of replacing it.
	 */
	public void setLocation(int x, int y) {
		location.x = x;
		location.y = y;
	}

}
