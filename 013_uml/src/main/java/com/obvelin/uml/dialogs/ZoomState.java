package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Point;

/**
 * Zoom and scroll snapshot pushed by pushState and restored by popState.
 */
class ZoomState {

	double zoom;
	Point viewLocation;

	/**
	 * Constructor.
	 */
	ZoomState(double zoomLevel, int x, int y) {
		zoom = zoomLevel;
		viewLocation = new Point(x, y);
	}

	/**
	 * Returns the zoom.
	 * 
	 * @return The zoom value stored in this ZoomState
	 */
	public double getZoom() {
		return zoom;
	}

	/**
	 * Returns the view location.
	 * 
	 * @return The view location stored in this ZoomState
	 */
	public Point getViewLocation() {
		return viewLocation;
	}

	/**
	 * Sets the view location stored in this ZoomState.
	 * 
	 * @param newLoc
	 *            The view location to be stored in this zoom state
	 */
	public void setViewLocation(Point newLoc) {
		viewLocation = newLoc;
	}

}
