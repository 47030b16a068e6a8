package com.obvelin.uml.core;

/**
 * An internal for graphical objects that can be placed inside a diagram.
 */
public interface Placeable {

	/**
	 * Changes the selection mark.
	 * 
	 * @param yes
	 *            true to set this placeable selected, false to unset it.
	 */
	public abstract void setSelected(boolean yes);

	/**
	 * Changes the current zoom factor.
	 * 
	 * @param zoom
	 *            the new zoom factor.
	 */
	public abstract void setZoom(double zoom);

	/**
	 * Resets values contained in this placeable.
	 */
	public abstract void reset();

	/**
	 * Retrieves the placement owner.
	 * 
	 * @return the owner
	 */
	public abstract Rectangle2 getOwner();

	/**
	 * Retrieves the X position of this placeable.
	 * 
	 * @return an X numeric position in the diagram.
	 */
	public abstract double getX();

	/**
	 * Retrieves the Y position of this placeable.
	 * 
	 * @return a Y numeric position in the diagram.
	 */
	public abstract double getY();

}
