package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;

/**
 * Snapshot of a zoom factor and the scroll range values captured by
 * DiagramZoomManager.captureState.
 */
public class ZoomState {
	/**
	 * zoom.
	 */
	public double zoom;

	/**
	 * view location.
	 */
	public Point viewLocation;

	/**
	 * <p>
	 * ZoomState.
	 * </p>
	 * 
	 * @param zoom
	 *            a double.
	 * @param viewLocationX
	 *            a int.
	 * @param viewLocationY
	 *            a int.
	 */
	public ZoomState(double zoom, int viewLocationX, int viewLocationY) {
		this.zoom = zoom;
		this.viewLocation = new Point(viewLocationX, viewLocationY);
	}

	/**
	 * <p>
	 * Getter for the field <code>zoom</code>.
	 * </p>
	 * 
	 * @return a double.
	 */
	public double getZoom() {
		return zoom;
	}

	/**
	 * <p>
	 * Getter for the field <code>viewLocation</code>.
	 * </p>
	 * 
	 * @return a {@link org.eclipse.draw2d.geometry.Point} object.
	 */
	public Point getViewLocation() {
		// Returns the stored point itself, so changing it changes this state.
		return viewLocation;
	}

	/**
	 * <p>
	 * Setter for the field <code>viewLocation</code>.
	 * </p>
	 * 
	 * @param viewLocation
	 *            a {@link org.eclipse.draw2d.geometry.Point} object.
	 */
	public void setViewLocation(Point viewLocation) {
		this.viewLocation = viewLocation;
	}
}
