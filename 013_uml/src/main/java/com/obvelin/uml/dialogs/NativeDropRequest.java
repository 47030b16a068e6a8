package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;

/**
 * Request for data dropped onto the editor from outside.
 */
public class NativeDropRequest extends ObjectRequest {

	/**
	 * The object being dropped. Usually this field is populated with the
	 * transfer data of the drop target event.
	 */
	private Object dropData;
	/**
	 * Drop location
	 */
	private Point dropLocation = new Point();

	/**
	 * This constant is the type of the native drop request.
	 */
	public static final String NATIVE_DROP_TYPE = "$Native Drop Request";

	/**
	 * Creates a native drop request.
	 */
	public NativeDropRequest() {
		// NativeDropEditPolicy recognises the request by this type.
		super(NATIVE_DROP_TYPE);
	}

	/**
	 * Creates a native drop request, passing the given object to the
	 * superclass.
	 * 
	 * @param data
	 *            the object passed to the superclass
	 */
	public NativeDropRequest(Object data) {
		// Unlike the no-argument constructor, this one does not pass NATIVE_DROP_TYPE and leaves
		// dropData unset.
		super(data);
	}

	/**
	 * Gets the data object being dropped into the editor. This field is
	 * populated by the drop target event.
	 * 
	 * @return the drop target event data
	 */
	public Object getDropData() {
		return dropData;
	}

	/**
	 * Sets the drop target event data object.
	 * 
	 * @param data
	 *            the new drop target event data object
	 */
	public void setDropData(Object data) {
		dropData = data;
	}

	/**
	 * Gets the mouse location where the drop occurred.
	 * 
	 * @return the location of the drop location
	 */
	public Point getDropLocation() {
		// Returns the stored point itself, so changing it changes the request.
		return dropLocation;
	}

	/**
	 * Sets the mouse location where the drop occurred.
	 * 
	 * @param location
	 *            the drop location
	 */
	public void setDropLocation(Point location) {
		// Keeps the given point itself, so a later setDropLocation(int, int) writes into the
		// caller's point. A null here makes that overload throw.
		dropLocation = location;
	}

	/**
	 * Sets the mouse location where the drop occurred.
	 * 
	 * @param x
	 *            x coordinate of the drop location
	 * @param y
	 *            y coordinate of the drop location
	 */
	public void setDropLocation(int x, int y) {
		// Writes into the existing point instead of replacing it.
		dropLocation.x = x;
		dropLocation.y = y;
	}
}
