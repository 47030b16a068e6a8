package com.obvelin.uml.common.diagrams.layouts;

import org.eclipse.draw2d.geometry.Point;

/**
 * Holder of a position.
 */
public interface IPositionHolder {

	/**
	 * @return the position.
	 */
	public Point getLocation();

	/**
	 * @param p
	 *            the position to set.
	 */
	public void setLocation(Point p);

	/**
	 * Returns the holder to its saved position.
	 */
	public void restore();
}
