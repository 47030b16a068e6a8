package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A figure that exposes its handle bounds.
 * 
 */
public interface BoundedFigure extends IFigure {

	/**
	 * 
	 * Returns the handle bounds of this figure.
	 * 
	 * @return Rectangle the handle bounds.
	 * 
	 */

	Rectangle getHandleBounds();

}
