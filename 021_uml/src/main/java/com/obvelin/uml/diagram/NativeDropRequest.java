/*
 * GEF request carrying an object dropped from outside the editor, plus the drop location, under a
 * fixed request type.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;

/**
 * A class binding dnd of native elements with gef mechanism.
 */
public class NativeDropRequest extends AbstractEditRequest {
	private Object payload;
	private Point location = new Point();

	public static final String NATIVE_DROP_REQUEST = "$Native Drop Request";

	public NativeDropRequest() {
		super(NATIVE_DROP_REQUEST);
	}

	public NativeDropRequest(Object payload) {
		super(NATIVE_DROP_REQUEST);
		this.payload = payload;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * Writes into the current Point rather than replacing it, so a Point taken from getLocation or
	 * given to setLocation(Point) sees the change.
	 */
	public void setLocation(int x, int y) {
		location.x = x;
		location.y = y;
	}
}
