/*
 * Holds layout settings shared across the whole program.
 */
package com.obvelin.uml.common.diagrams.layouts;

public class LayoutConfiguration {
	/**
	 * Margin in pixels; it is public and not final, so any code can change it.
	 */
	public static int BORDER_MARGIN = 10;
}
