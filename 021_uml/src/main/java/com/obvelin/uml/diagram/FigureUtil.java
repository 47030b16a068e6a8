/*
 * Holder for static helpers; the private constructor keeps it from being instantiated.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class FigureUtil {
	
	private FigureUtil() {
	}
	
	public static void applyBounds(IFigure figure, Rectangle rect) {
	}

}
