package com.obvelin.uml.core;

/**
 * Integer width and height of an element.
 */
public interface Extent {

	/**
	 * Return the width of element.
	 */
	public int getWidth();
	/**
	 * Return the height of element.
	 */
	public int getHeight();
}
