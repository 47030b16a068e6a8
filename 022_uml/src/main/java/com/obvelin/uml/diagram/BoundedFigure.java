/*
 * A draw2d figure that also reports a bounds rectangle through getFigureBounds.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public interface BoundedFigure extends IFigure {
	public Rectangle getFigureBounds();
}
