package com.obvelin.uml.diagram;

/**
 * Numeric layout mode identifiers.
 */
public interface LayoutModes {
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;
}
