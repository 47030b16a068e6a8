/*
 * Static-only figure utility class; its private constructor prevents instances.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Figure utilities.
 */
public class FigureUtil {

	private FigureUtil() {
	}

	public static void applyBounds(IFigure figure, Rectangle bounds) {
	}
}
